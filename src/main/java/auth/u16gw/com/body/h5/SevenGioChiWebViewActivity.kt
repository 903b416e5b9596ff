/*
 * Opens a web page screen whose titles, URL and half-width flag travel as intent extras. The
 * companion builds the intent, and onCreate reads those extras back into a JPlayWebViewViewHolder
 * placed on the root panel before adding it. Closing has three routes: a tap on the frame view, an
 * empty back stack of panels, or removeAllFromParent through ContentViewProxy, which finishes the
 * activity.
 */
package auth.u16gw.com.body.h5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseActivity
import auth.u16gw.com.base.gadgets.abs_view_holder.ContentViewProxy
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderPanelView
import auth.u16gw.com.body.h5.view_holder.JPlayWebViewViewHolder

class SevenGioChiWebViewActivity : JPlayBaseActivity(), ContentViewProxy {

    companion object {
        /**
         * Starts the screen without waiting for a result; a null rightTitle becomes an empty
         * string and the panel is always full width.
         */
        @JvmStatic
        fun entry(
            mContext: Context,
            leftTitle: String = "",
            rightTitle: String? = "",
            url: String = ""
        ) {
            mContext.startActivity(
                createIntent(mContext, leftTitle, rightTitle ?: "", false, url)
            )
        }

        /**
         * The caller must be an Activity, because the reply comes back to its onActivityResult
         * under requestCode.
         */
        @JvmStatic
        fun entryForResult(
            mActivity: Activity,
            leftTitle: String = "",
            rightTitle: String = "",
            isHalfWidth: Boolean = false,
            url: String = "",
            requestCode: Int,
        ) {
            mActivity.startActivityForResult(
                createIntent(mActivity, leftTitle, rightTitle, isHalfWidth, url).apply {
                    putExtra("isHalfWidth", isHalfWidth)
                    // A new task would answer the request at once with a cancel.
                    flags = flags and Intent.FLAG_ACTIVITY_NEW_TASK.inv()
                },
                requestCode
            )
        }

        /**
         * The extra keys here must match the ones onCreate reads. NEW_TASK lets a plain Context,
         * such as an application context, start the screen.
         */
        @JvmStatic
        fun createIntent(
            mContext: Context,
            leftTitle: String = "",
            rightTitle: String = "",
            isHalfWidth: Boolean = false,
            url: String = "",
        ): Intent = Intent(mContext, SevenGioChiWebViewActivity::class.java).apply {
            putExtra("leftTitle", leftTitle)
            putExtra("rightTitle", rightTitle)
            putExtra("url", url)
            putExtra("isHalfWidth", isHalfWidth)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /**
     * If the layout has no mRootContainerFrame, both fields stay null and every holder setup step
     * below is skipped without error.
     */
    private var mRootContainer: ViewHolderPanelView? = null
    private var mWebView: JPlayWebViewViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_web_view_frame)
        mRootContainer = findViewById(R.id.mRootContainerFrame)
        mRootContainer?.let {
            mWebView = JPlayWebViewViewHolder(this, it)
        }
        // Missing extras fall back to empty strings and false, so the holder never receives null.
        mWebView?.url = intent.getStringExtra("url") ?: ""
        mWebView?.rightTitle = intent.getStringExtra("rightTitle") ?: ""
        mWebView?.leftTitle = intent.getStringExtra("leftTitle") ?: ""
        mWebView?.isHalfWidth = intent.getBooleanExtra("isHalfWidth", false)
        mWebView?.addToParent(this)

        // A tap on this view closes the whole activity, not just the top panel.
        findViewById<View>(R.id.mFrame).setOnClickListener { finish() }
    }

    override fun onBackPressedSupport() {
        // While the top content view still has a preceding view, the back press is consumed here
        // and goes no further. Only when it has none does the default back handling run.
        val lastView = mRootContainer?.getLastViewHolderContentView()
        if (lastView?.mPreView != null) {
            return
        }
        super.onBackPressedSupport()
    }

    /**
     * A request to remove every panel ends the activity itself.
     */
    override fun removeAllFromParent() {
        finish()
    }

}

/*
 * Hosts the payment screen. entry starts it with a serialized PlayingParam, and onCreate puts a
 * PayingViewHolder into the mPayingContainer panel. Tapping mPayingZone or a call to
 * removeAllFromParent finishes it. Back only closes it when the top content view has no mPreView.
 * onDestroy always calls payingEnd, which drops the stored pay listener.
 */
package auth.u16gw.com.body.paying

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseActivity
import auth.u16gw.com.base.bean.play_param.PlayingParam
import auth.u16gw.com.base.gadgets.abs_view_holder.ContentViewProxy
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderPanelView
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.paying.view_holder.PayingViewHolder

class PayingActivity : JPlayBaseActivity(), ContentViewProxy {

    companion object {
        @JvmStatic
        fun entry(mActivity: Activity, mParam: PlayingParam) {
            val mIntent = Intent(mActivity, PayingActivity::class.java)
            mIntent.putExtra("mParam", mParam)
            mActivity.startActivity(mIntent)
        }
    }

    private var mRootContainer: ViewHolderPanelView?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_pay_activity_frame)

        // The cast fails if the extra is missing, so this activity must be started through entry.
        val mParam = intent.getSerializableExtra("mParam") as PlayingParam


        mRootContainer = findViewById(R.id.mPayingContainer)
        mRootContainer?.let {
            val mPayingViewHolder = PayingViewHolder(this, it)
            mPayingViewHolder.setParam(mParam)
            mPayingViewHolder.addToParent(this)
        }


        findViewById<View>(R.id.mPayingZone).setOnClickListener { finish() }
    }

    override fun onBackPressedSupport() {
        val preView = mRootContainer?.getLastViewHolderContentView()
        // If the top content view has a previous view, back returns here without closing the
        // activity.
        if (preView?.mPreView != null) return
        super.onBackPressedSupport()
    }

    override fun removeAllFromParent() {
        finish()
    }



    /**
     * This runs after any finish path, so the listener is cleared however the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        U16gwSDK.onPaying().payingEnd()
    }
}

/*
 * An activity that shows the gift bag pages inside a DrawerLayout whose start drawer acts as the
 * whole page. onCreate loads GiftBagV2FrameFragment with a page index from the intent, locks the
 * drawer against swipes, removes its shadow and scrim, and registers a local broadcast receiver.
 * onResume slides the drawer open, and any close of the menus drawer finishes the activity, so the
 * close icon and the double-tap gesture both end the page through onDrawerClosed. A token-out
 * broadcast with a true result sends the user to login and finishes. onDestroy unregisters the
 * receiver and the drawer listener.
 */
package auth.u16gw.com.body.tribute

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseActivity
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.ring_up.UserLoginActivity
import auth.u16gw.com.body.tribute.receiver.GiftBagV2ListenerReceiver
import auth.u16gw.com.body.tribute.receiver.GiftBagV2Receiver
import auth.u16gw.com.body.tribute.sub_page.GiftBagV2FrameFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.effective.android.panel.utils.hideSoftInput

class GiftBagV2Activity : JPlayBaseActivity(), DrawerLayout.DrawerListener, View.OnClickListener,
    GiftBagV2ListenerReceiver {

    private var mRootContainer: DrawerLayout? = null
    private var mMenusFrame: View? = null
    private var mGiftBagV2Receiver: GiftBagV2Receiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_gift_bag_v2_activity)

        mRootContainer = findViewById(R.id.mRootContainer)
        mMenusFrame = findViewById(R.id.mMenusFrame)

        // Defaults to 1 when the extra is absent, as with entry and entryForResult.
        val mPageIndex = intent.getIntExtra("mPageIndex", 1)
        loadRootFragment(R.id.mRootGiftContainer, GiftBagV2FrameFragment.newInstance(mPageIndex))

        // LOCKED_CLOSED stops the user from swiping the drawer, while the openDrawer and
        // closeDrawer calls below still work.
        mRootContainer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mRootContainer?.setDrawerShadow(ColorDrawable(Color.TRANSPARENT), Gravity.START);
        mRootContainer?.setScrimColor(Color.TRANSPARENT);
        mRootContainer?.setDrawerShadow(ColorDrawable(Color.TRANSPARENT), Gravity.END);
        mRootContainer?.elevation = 0f;

        mRootContainer?.addDrawerListener(this)

        intArrayOf(R.id.mCloseBackIcon, R.id.mainLayout
            ,R.id.emptyLayout).forEach {
            findViewById<View>(it).setOnClickListener(this)
        }

        onRegisterBroadcast()

    }

    /**
     * An existing receiver is unregistered first, so the activity never holds two registrations at
     * once.
     */
    private fun onRegisterBroadcast() {
        if (mGiftBagV2Receiver != null) {
            onUnRegisterBroadcast()
        }
        mGiftBagV2Receiver = GiftBagV2Receiver().also {
            it.setListenerReceiver(this)
            LocalBroadcastManager.getInstance(U16gwSDK.getContext()).registerReceiver(it,
                GiftBagV2Receiver.intentFilter)
        }
    }

    private fun onUnRegisterBroadcast() {
        mGiftBagV2Receiver?.also {
            // The listener is cleared before unregistering so the receiver keeps no reference to
            // this activity.
            it.setListenerReceiver(null)
            LocalBroadcastManager.getInstance(U16gwSDK.getContext()).unregisterReceiver(it)
        }
        mGiftBagV2Receiver = null
    }

    override fun onListenerReceiver(context: Context?, intent: Intent?) {
        when (intent?.action) {
            GiftBagV2Receiver.USER_INFO_OUT_TOKEN -> {
                // Only a true GIFT_BAG_V2_RESULT acts; a false or missing extra leaves the page
                // open.
                if (intent?.getBooleanExtra(GiftBagV2Receiver.GIFT_BAG_V2_RESULT, false) == true) {
                    UserLoginActivity.outTokenEntry(this)
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the drawer also reopens after returning from another
        // screen.
        if (mRootContainer?.isDrawerOpen(Gravity.START) == false) {
            mRootContainer?.openDrawer(Gravity.START, true)
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    override fun onDrawerOpened(drawerView: View) {

    }

    override fun onDrawerClosed(drawerView: View) {
        // Closing the menu drawer closes the whole page
        if (mMenusFrame?.id == drawerView.id) {
            finish()
        }
    }

    override fun onDrawerStateChanged(newState: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        onUnRegisterBroadcast()
        mRootContainer?.removeDrawerListener(this)
    }

    /**
     * Starting at 0 means the first tap is never within one second. Taps at 5000 ms and 5600 ms
     * differ by 600, so the second one acts; a third at 7000 ms differs by 1400 and does nothing.
     */
    private var lastClickTime = 0L
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.emptyLayout,R.id.mainLayout -> {
                // A second tap within one second hides the keyboard, or closes the drawer if none is shown
                val thisTime = System.currentTimeMillis()
                // abs keeps the check working if the clock moves backwards between taps.
                if (Math.abs(thisTime - lastClickTime) < 1000) {
                    if(KeyboardUtils.isSoftInputVisible(this)){
                        this.hideSoftInput()
                    }else{
                        // Closing the drawer reaches onDrawerClosed, which finishes the activity.
                        mRootContainer?.closeDrawer(Gravity.START, true)
                    }
                }
                lastClickTime = thisTime;
            }
            R.id.mCloseBackIcon -> {
                mRootContainer?.closeDrawer(Gravity.START, true)
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use GiftBagV2Activity.entry without the Companion reference.
         */
        @JvmStatic
        fun entry(mContext: Context) {
            mContext.startActivity(Intent(mContext, GiftBagV2Activity::class.java));
        }

        @JvmStatic
        fun entryUserCenter(mContext: Context) {
            mContext.startActivity(Intent(mContext, GiftBagV2Activity::class.java).also {
                // The index is read in onCreate and handed to GiftBagV2FrameFragment.newInstance.
                it.putExtra("mPageIndex", 4)
            });
        }

        @JvmStatic
        fun entryServerCenter(mContext: Context) {
            mContext.startActivity(Intent(mContext, GiftBagV2Activity::class.java).also {
                it.putExtra("mPageIndex", 2)
            });
        }

        @JvmStatic
        fun entryForResult(activity: Activity, requestCode: Int) {
            // No page index is put, so the fragment gets the default of 1.
            activity.startActivityForResult(
                Intent(activity, GiftBagV2Activity::class.java), requestCode);
        }
    }

}

/*
 * Keeps one floating icon over the top activity and, when flagged, a user-info toast plus a
 * dismissable notice. onCreate builds the icon only when the configuration is ready, a game
 * background exists, the top activity is not a JPlayBaseActivity and the user is logged in.
 * Otherwise it goes through onDestroy, which posts mFloatingRun. That runnable calls onCreate
 * every 555 ms until isShowFloating is true. State lives in plain fields shared between callers
 * and the main-thread handler.
 */
package auth.u16gw.com.body.floating;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import auth.u16gw.com.base.JPlayBaseActivity;
import auth.u16gw.com.base.apply.ToastView;
import auth.u16gw.com.base.bean.LogInUser;
import auth.u16gw.com.base.bean.UserInfo;
import auth.u16gw.com.body.entry.U16gwSDK;
import auth.u16gw.com.body.floatview.FloatViewHelper;
import auth.u16gw.com.body.floatview.SevenGioChiIconFloatView;
import auth.u16gw.com.body.floatview.SevenGioChiNoticeFloating;
import auth.u16gw.com.body.tribute.GiftBagV2Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.SizeUtils;

import kotlin.Unit;

public class SevenGioChiXF {
    private SevenGioChiIconFloatView mIconFloatView;
    /**
     * Text for the notice popup. An empty value means no notice is pending, and the value is reset
     * to empty when the notice is closed.
     */
    private String mNotice = "";
    private boolean isShowFloating = false;
    private final Handler mHandler;

    /**
     * Public flag. hintUserInfo shows its toast only while this is true and clears it afterwards,
     * so each time it is set yields one toast.
     */
    public boolean mHintUserInfo = false;
    /**
     * After each attempt, reposts itself 555 ms later while the icon is still not shown, and drops
     * pending posts once it is.
     */
    private final Runnable mFloatingRun = new Runnable() {
        @Override
        public void run() {
            onCreate();
            if (!isShowFloating) {
                mHandler.postDelayed(mFloatingRun, 555);
            } else {
                mHandler.removeCallbacks(mFloatingRun);
            }
        }
    };

    /**
     * Non-null while a notice view exists, which stops a second one from being created.
     */
    private SevenGioChiNoticeFloating mNoticeFloating = null;

    private static final class ManagerHolder {
        private static final SevenGioChiXF HOLDER = new SevenGioChiXF();
    }

    private SevenGioChiXF() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static SevenGioChiXF getInstance() {
        return ManagerHolder.HOLDER;
    }

    public void onCreate() {
        // The block test includes isShowFloating, so calling onCreate while the icon is showing
        // tears it down. The runnable then rebuilds it 555 ms later.
        if (isFloatingBlocked()) {
            isShowFloating = false;
            onDestroy(null);
            return;
        }

        if (isShowFloating) return;

        close();
        LogInUser logInUser = UserInfo.getLogInUser();
        Activity topActivity = ActivityUtils.getTopActivity();
        mIconFloatView = new SevenGioChiIconFloatView(topActivity);
        mIconFloatView.setIcon(logInUser.getVipIndex(), logInUser.getMYz(), false, true);
        onRead();
        mIconFloatView.setClickFloat(() -> {
                    // The click hides the view that readIcon returns. If the user is logged out,
                    // the icon is removed and the retry loop restarts instead of opening anything.
                    mIconFloatView.readIcon().setVisibility(View.GONE);
                    if (U16gwSDK.userEvent().isLogOut()) {
                        onDestroy(null);
                        return;
                    }
                    // The icon is redrawn from the logInUser captured when the view was built. The
                    // gift bag opens only when DebouncingUtils accepts this click on the view.
                    mIconFloatView.setIcon(logInUser.getVipIndex(), logInUser.getMYz(), false, true);
                    if (DebouncingUtils.isValid(mIconFloatView)) {
                        GiftBagV2Activity.entry(ActivityUtils.getTopActivity());
                    }
                }
        );
        // Gives a 50 dp square, for example 150 px at density 3.0. Gravity is set on the same
        // params object after setLayoutParams, and that object is also passed to createFloatView.
        int dp2px = SizeUtils.dp2px(50);
        FrameLayout.LayoutParams iconViewParams = new FrameLayout.LayoutParams(dp2px, dp2px);
        mIconFloatView.setLayoutParams(iconViewParams);
        iconViewParams.gravity = Gravity.CENTER;

        // The helper's result decides whether the icon counts as shown. On success, any pending
        // retry is cancelled.
        isShowFloating = FloatViewHelper.getInstance().createFloatView(mIconFloatView, iconViewParams);
        if (isShowFloating) {
            mHandler.removeCallbacks(mFloatingRun);
        }
    }


    public void onDestroy(Activity activity) {
        // JPlayBaseActivity screens leave the icon and the retry loop untouched.
        if (activity instanceof JPlayBaseActivity) {
            return;
        }

        // With nothing showing, this only restarts the retry. Removing callbacks first keeps this
        // path to a single pending post.
        if (!isShowFloating && mIconFloatView == null) {
            mHandler.removeCallbacks(mFloatingRun);
            mHandler.postDelayed(mFloatingRun, 555);
            return;
        }
        close();
        mIconFloatView = null;
        isShowFloating = false;

        mHandler.removeCallbacks(mFloatingRun);
        mHandler.postDelayed(mFloatingRun, 555);
    }


    private void close() {
        FloatViewHelper.getInstance().closeFloatView(mIconFloatView);
    }


    /**
     * A logged-out user is sent to login with a null second argument. Anyone else goes to the user
     * center.
     */
    public void floatClick(Activity activity, String pos) {
        if (UserInfo.isLoginOut()) {
            U16gwSDK.userEvent().onLogin(activity, null);
            return;
        }
        U16gwSDK.userEvent().enterUserCenter(activity);
    }

    public void setFloat(int vipIndex, int mYz) {
        if (mIconFloatView != null) {
            mIconFloatView.setIcon(vipIndex, mYz, false, true);
        }
    }

    /**
     * The checks run in order, and any one of them blocks the icon, including an icon that is
     * already showing.
     */
    private boolean isFloatingBlocked() {
        if (!U16gwSDK.getConfigurator().isReady()) {
            return true;
        }

        if (U16gwSDK.getConfigurator().getGameBackground() == null) {
            return true;
        }

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return true;
        }
        if (topActivity instanceof JPlayBaseActivity) {
            return true;
        }

        if (isShowFloating) {
            return true;
        }

        return U16gwSDK.userEvent().isLogOut();
    }

    private boolean isHintUserInfoBlocked() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return true;
        }
        if (topActivity instanceof JPlayBaseActivity) {
            return true;
        }

        if (!mHintUserInfo) {
            return true;
        }

        return U16gwSDK.userEvent().isLogOut();
    }

    public void hintUserInfo() {
        if (isHintUserInfoBlocked()) {
            return;
        }

        Activity topActivity = ActivityUtils.getTopActivity();
        LogInUser logInUser = U16gwSDK.userEvent().loginUserInfo();
        if (U16gwSDK.userEvent().isLogOut()) return;

        if (logInUser != null) {
            String tips = logInUser.getTips();
            int vipIndex = logInUser.getVipIndex();
            int mYz = logInUser.getMYz();
            if (vipIndex == 0 && mYz == 0) {
                ToastView.toastUserInfo(topActivity, tips);
            } else {
                ToastView.toastUserInfo(topActivity, tips);
            }
            // Cleared once the toast is shown, so later resumes skip it until the flag is set
            // again.
            mHintUserInfo = false;

            // Show the notice only when none is on screen yet
            if (mNoticeFloating != null || "".equals(mNotice) || mNotice == null) {
                return;
            }
            // The notice appears only after the toast, with a non-null user and non-empty text.
            // Its close callback removes the view and resets both fields, which allows a later
            // notice.
            mNoticeFloating = new SevenGioChiNoticeFloating(topActivity);
            mNoticeFloating.setContent(mNotice);
            mNoticeFloating.onCloseView(() -> {
                FloatViewHelper.getInstance().closeFloatView(mNoticeFloating);
                mNotice = "";
                mNoticeFloating = null;
                return Unit.INSTANCE;
            });
            FloatViewHelper.getInstance().createFloatView(mNoticeFloating, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onRead() {
    }

    public void setNotice(String notice) {
        // A null argument keeps the previous text, while an empty string cancels a pending notice.
        if (notice == null) return;
        mNotice = notice;
    }
}

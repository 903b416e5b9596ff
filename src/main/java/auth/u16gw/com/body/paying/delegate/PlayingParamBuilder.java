/*
 * Collects payment order fields through chained setters and turns them into a PlayingParam.
 * startPaying first checks login, then validates the required fields. If they pass, it opens
 * PayingActivity with the built parameters. It returns an empty string on success or when a login
 * prompt is shown, and a message naming a missing field otherwise.
 */
package auth.u16gw.com.body.paying.delegate;

import android.app.Activity;

import auth.u16gw.com.R;
import auth.u16gw.com.base.apply.ToastView;
import auth.u16gw.com.base.bean.UserInfo;
import auth.u16gw.com.base.bean.play_param.PlayingParam;
import auth.u16gw.com.body.entry.U16gwSDK;
import auth.u16gw.com.body.paying.PayingActivity;

import com.blankj.utilcode.util.LogUtils;

public class PlayingParamBuilder {

    private String mPayId = "";

    private String mOrder = "";

    private String mPayType = "";

    private String mMoney = "";

    private String mLevel = "";

    private String mRoleName = "";

    private String mRoleId = "";

    private String mServer = "";

    private String mInfo = "";

    /**
     * ext starts as "$", while every other text field starts empty.
     */
    private String mExt = "$";

    /**
     * uid and token are read from UserInfo when the builder is constructed, so a login after that
     * is not picked up unless uId and token are called.
     */
    private String mUId = UserInfo.getUserid();

    private String mToken =  UserInfo.getToken();

    private boolean mOnlyQueryHistory = false;

    /**
     * Builds a new PlayingParam on each call; startPaying builds one for validation and another
     * for the activity.
     */
    public PlayingParam create() {
        return new PlayingParam(mPayId,
                mOrder,
                mPayType,
                mMoney,
                mLevel,
                mRoleName,
                mRoleId,
                mInfo,
                mExt,
                mServer,
                mUId,
                mToken,
                mOnlyQueryHistory
        );
    }

    public String startPaying(Activity activity) {

        // A logged-out user gets the login screen with the SDK's pay listener, and "" is returned
        // even though no payment was started.
        if (U16gwSDK.userEvent().isLogOut()) {
            U16gwSDK.userEvent().onLogin(activity, U16gwSDK.onPaying().getIPayListener());
            return "";
        }

        String checkInfo = checkInfo();

        // A non-empty message means a field is missing: the user sees a toast, the message goes
        // back to the caller, and the payment screen is not opened.
        if (checkInfo.length() > 0) {

            ToastView.toastHint(activity, U16gwSDK.getContext().getString(R.string.the_oder_info_not_in_all));

            return checkInfo;
        }

        PayingActivity.entry(activity, create());
        return "";
    }

    /**
     * Each check overwrites the previous result, so the last missing field in this order is
     * reported. For example, with payId and server both empty, the result is "what is the Server".
     * payType, ext, uid and token are not checked.
     */
    private String checkInfo() {
        String checkInfo = "";

        PlayingParam playingParam = create();

        // A history-only query skips all field checks.
        if (playingParam.isOnlyQueryHistory()) {

            return "";
        }

        if (playingParam.getPayId().isEmpty()) {

            checkInfo = "what is the PayId";
        }

        if (playingParam.getOrder().isEmpty()) {

            checkInfo = "what is the Order";
        }

        if (playingParam.getMoney().isEmpty()) {

            checkInfo = "what is the Money";
        }

        if (playingParam.getLevel().isEmpty()) {

            checkInfo = "what is the Level";
        }

        if (playingParam.getRoleName().isEmpty()) {

            checkInfo = "what is the RoleName";
        }

        if (playingParam.getRoleId().isEmpty()) {

            checkInfo = "what is the RoleId";
        }

        if (playingParam.getInfo().isEmpty()) {

            checkInfo = "what is the Info";
        }

        if (playingParam.getServer().isEmpty()) {

            checkInfo = "what is the Server";
        }

        // Logs the result even when it is empty.
        LogUtils.d(checkInfo);

        return checkInfo;
    }

    public PlayingParamBuilder payId(String payId) {
        this.mPayId = payId;
        return this;
    }

    public PlayingParamBuilder order(String order) {
        this.mOrder = order;
        return this;
    }

    public PlayingParamBuilder payType(String payType) {
        this.mPayType = payType;
        return this;
    }

    public PlayingParamBuilder money(String money) {
        this.mMoney = money;
        return this;
    }

    public PlayingParamBuilder level(String level) {
        this.mLevel = level;
        return this;
    }

    public PlayingParamBuilder roleName(String roleName) {
        this.mRoleName = roleName;
        return this;
    }

    public PlayingParamBuilder roleId(String roleId) {
        this.mRoleId = roleId;
        return this;
    }

    public PlayingParamBuilder info(String info) {
        this.mInfo = info;
        return this;
    }

    public PlayingParamBuilder ext(String ext) {
        this.mExt = ext;
        return this;
    }

    public PlayingParamBuilder server(String server) {
        this.mServer = server;
        return this;
    }

    public PlayingParamBuilder uId(String uId) {
        this.mUId = uId;
        return this;
    }

    public PlayingParamBuilder token(String token) {
        this.mToken = token;
        return this;
    }

    public PlayingParamBuilder onlyQueryHistory(boolean onlyQueryHistory) {
        this.mOnlyQueryHistory = onlyQueryHistory;
        return this;
    }
}

/*
 * Holds one game role's name, server, level, gid, area and state, and reports it to the "/role"
 * endpoint. Setters return this so calls can be chained, and createRole, logIn and upLoad pick the
 * state code. submitting starts a login instead when the user is logged out. Otherwise it
 * serializes the bean into request parameters, stores the role_info_* keys in the SDK user info
 * holder, and posts them with uid and token. A successful post fires an analytics event chosen by
 * state. initInfo resets the holder's role info to empty strings.
 */
package auth.u16gw.com.body.game_role;

import android.app.Activity;
import android.util.Log;

import auth.u16gw.com.base.bean.LogInUser;
import auth.u16gw.com.base.bean.UserInfo;
import auth.u16gw.com.base.net_work.RestClient;
import auth.u16gw.com.base.net_work.bean.DataConvert;
import auth.u16gw.com.base.net_work.callback.IError;
import auth.u16gw.com.body.entry.U16gwSDK;
import auth.u16gw.com.neck.common_util.AnalyticsEventUtil;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class UpLoadRoleBean {
    private static final String TAG = "UpLoadRoleBean";

    //sign status
    public static final String createRole = "1";
    public static final String login = "2";
    public static final String upLoad = "3";

    /**
     * Gson serializes every field here in submitting, so the field names are the request parameter
     * keys, including area and state; renaming a field changes what the server receives.
     */
    private String name = "";

    @SerializedName("server")
    private String server = "";

    private String level = "";

    private String gid = "";

    private String area = "";

    private String state = "";

    /**
     * Falls back to "" both when no user is logged in and when the user id is null, so the "uid"
     * parameter always has a string.
     */
    private String userId() {
        LogInUser logInUser = UserInfo.getLogInUser();

        String userId = logInUser == null ? "" : logInUser.getUserid();
        return userId != null ? userId : "";
    }

    /**
     * Only a missing user maps to ""; the user's token is passed on unchanged.
     */
    private String userToken() {
        LogInUser logInUser = UserInfo.getLogInUser();

        return logInUser == null ? "" : logInUser.getToken();
    }

    public void submitting(Activity activity) {

        // The role is not sent in this branch, and nothing here resends it once login completes.
        if (U16gwSDK.userEvent().isLogOut()) {

            U16gwSDK.userEvent().onLogin(activity, null);
        } else {

            // Round-tripping through JSON turns the fields into a map keyed by field name; Gson
            // omits null fields by default, so setName(null) drops "name" from the request.
            Map<String, Object> params = GsonUtils.fromJson(GsonUtils.toJson(this), Map.class);

            // The holder is updated before the request is sent, so it keeps the new role info even
            // if the post fails.
            U16gwSDK.userEvent().userInfoHolder().putAllRoleInfo(toCommonParam(this));

            RestClient.builder(new DataConvert<>())
                    .url("/role")
                    .params(params)
                    .params("uid", userId())
                    .params("token", userToken())
                    .successJsonRaw(object -> {
                        // State "1" fires the create-role event. Every other state, including ""
                        // and "2", parses level as an integer, so a level of "" or "12a" throws,
                        // the exception is printed, and no event is fired.
                        if (createRole.equals(state)) {
                            AnalyticsEventUtil
                                    .getInstance()
                                    .createRoleEvent();
                        } else {
                            try {
                                AnalyticsEventUtil
                                        .getInstance()
                                        .roleEvent(Integer.parseInt(getLevel()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            Log.d(TAG, "onError: " + msg);
                        }
                    })
                    .build()
                    .post();
        }
    }

    /**
     * A fresh bean has every field set to "", so this writes empty strings under all four
     * role_info_* keys.
     */
    public void initInfo() {
        U16gwSDK.userEvent().userInfoHolder().putAllRoleInfo(initRoleBeanMap());
    }

    private Map<String, Object> initRoleBeanMap() {
        return toCommonParam(new UpLoadRoleBean());
    }

    /**
     * Reads the fields directly rather than through the getters, so a null set through a setter is
     * stored as null; area and state are not included.
     */
    private Map<String, Object> toCommonParam(UpLoadRoleBean upLoadRoleBean) {

        Map<String, Object> params = new HashMap<>();
        params.put("role_info_server", upLoadRoleBean.server);
        params.put("role_info_level", upLoadRoleBean.level);
        params.put("role_info_rolename", upLoadRoleBean.name);
        params.put("role_info_gid", upLoadRoleBean.gid);

        return params;
    }

    public UpLoadRoleBean setGid(String gid) {
        this.gid = gid;
        return this;
    }

    public UpLoadRoleBean setArea(String area) {
        this.area = area;
        return this;
    }

    public UpLoadRoleBean setName(String name) {
        this.name = name;
        return this;
    }

    public UpLoadRoleBean setServer(String server) {
        this.server = server;
        return this;
    }

    public UpLoadRoleBean setLevel(String level) {
        this.level = level;
        return this;
    }

    public UpLoadRoleBean setState(String state) {
        this.state = state;
        return this;
    }

    /**
     * Shorthand for setState with "1"; logIn and upLoad use "2" and "3".
     */
    public UpLoadRoleBean createRole() {
        this.state = createRole;
        return this;
    }

    public UpLoadRoleBean logIn() {
        this.state = login;
        return this;
    }

    public UpLoadRoleBean upLoad() {
        this.state = upLoad;
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * Every getter except getName turns null into "".
     */
    public String getServer() {
        return server == null ? "" : server;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public String getGid() {
        return gid == null ? "" : gid;
    }

    public String getArea() {
        return area == null ? "" : area;
    }

    public String getState() {
        return state == null ? "" : state;
    }
}

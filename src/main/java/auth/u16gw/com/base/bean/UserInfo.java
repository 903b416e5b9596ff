/*
 * Keeps the signed-in user and a list of remembered accounts, with the live copy in UserInfoHolder
 * and a JSON copy in JPlayPreference storage written through GsonUtils. saveLogInUser sets the
 * holder, merges the user into the account list and persists it; exitLogin passes null, which
 * clears only the stored current user and leaves the account list intact. The token, user and id
 * getters read only the holder and return "" when it is empty. isLoginOut is the one path that
 * reloads the user from storage into the holder, so after a restart it decides whether the getters
 * see a user.
 */
package auth.u16gw.com.base.bean;

import android.util.Log;

import auth.u16gw.com.base.apply.JPlayPreference;

import com.blankj.utilcode.util.GsonUtils;

import ikidou.reflect.TypeBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户相关信息
 */
public class UserInfo {
    private static final String TAG = "UserInfo";
    // key
    private static final String ACCOUNT = "account";
    private static final String UUID = "uuid";
    private static final String LOG_IN_USER = "LogInUser";

    // http status code
    public static final int REQUEST_HTTP_RESULT_CODE_400 = 400;

    // user out of token
    public static final String USER_OUT_OF_TOKEN = "user_out_of_token";

    public static void setUuid(String string) {
        // A null id is ignored, so an earlier stored uuid is kept rather than cleared.
        if (string == null) return;
        JPlayPreference.getInstance().addCustomAppProfile(UUID, string);
    }

    public static String getUuid() {
        return JPlayPreference.getInstance().getCustomAppProfile(UUID);
    }

    /**
     * 获取用户名
     */
    public static String getUsername() {
        LogInUser mLogInUser = UserInfoHolder.getInstance().getLogInUser();
        // The holder is not refilled from storage here; with no user it yields "" rather than
        // null.
        if (null == mLogInUser) return "";
        return mLogInUser.getUser();
    }

    public static String getToken() {
        LogInUser mLogInUser = UserInfoHolder.getInstance().getLogInUser();
        if (null == mLogInUser) return "";
        return mLogInUser.getToken();
    }

    public static String getUserid() {
        LogInUser mLogInUser = UserInfoHolder.getInstance().getLogInUser();
        if (null == mLogInUser) return "";
        return mLogInUser.getUserid();
    }

    /**
     * 退出登录
     */
    public static void exitLogin() {
        saveLogInUser(null);
    }

    private static void setAccount(LogInUser logInUser) {
        if (logInUser == null) return;
        // Works on a fresh copy, so the parsed list is changed only in memory until it is written
        // back as a whole.
        List<LogInUser> lists = new ArrayList<>(getAccountList());
        logInUser.setLastLogInTime(System.currentTimeMillis());
        int pos = -1;
        for (int i = 0; i < lists.size(); i++) {
            // Accounts are matched by their toString text, so a re-login replaces the matching
            // entry in place: with [A, B] stored and B saved again, index 1 is overwritten rather
            // than a third entry being added.
            if (lists.get(i).toString().equals(logInUser.toString())) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) lists.set(pos, logInUser);
        else lists.add(logInUser);

        Log.d(TAG, "setAccount: " + lists.size() + " accounts");
        JPlayPreference.getInstance().addCustomAppProfile(ACCOUNT, GsonUtils.toJson(LogInUser.order(lists)));
    }

    public static void setAccounts(List<LogInUser> list) {
        // The input list must be non-null, since the copy constructor throws on null; it is
        // ordered and then replaces the whole stored list.
        List<LogInUser> lists = new ArrayList<LogInUser>(list);
        JPlayPreference.getInstance().addCustomAppProfile(ACCOUNT, GsonUtils.toJson(LogInUser.order(lists)));
    }

    public static List<LogInUser> getAccountList() {
        List<LogInUser> lists = new ArrayList<>();
        String json = JPlayPreference.getInstance().getCustomAppProfile(ACCOUNT);
        try {
            // TypeBuilder supplies the full List<LogInUser> type so Gson builds LogInUser
            // elements; any parse error is caught and an empty list is returned.
            List<LogInUser> logInUserList = GsonUtils.fromJson(json, TypeBuilder
                    .newInstance(List.class)
                    .beginSubType(LogInUser.class)
                    .endSubType()
                    .build());
            if (logInUserList != null) lists.addAll(logInUserList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * 保存登录用户
     */
    public static void saveLogInUser(LogInUser logInUser) {
        UserInfoHolder.getInstance().setLogInUser(logInUser);
        if (UserInfoHolder.getInstance().getLogInUser() == null) {
            // An empty stored value gives no user when isLoginOut later parses it, so the logout
            // survives a restart.
            JPlayPreference.getInstance().addCustomAppProfile(LOG_IN_USER, "");
        } else {
            if (logInUser != null) setAccount(logInUser);
            JPlayPreference.getInstance().addCustomAppProfile(LOG_IN_USER, GsonUtils.toJson(logInUser));
        }
    }

    public static LogInUser getLogInUser() {
        return UserInfoHolder.getInstance().getLogInUser();
    }

    public static UserInfoHolder getUserInfoHolder() {
        return UserInfoHolder.getInstance();
    }

    public static boolean isLoginOut() {
        if (UserInfoHolder.getInstance().getLogInUser() == null) {
            String json = JPlayPreference.getInstance().getCustomAppProfile(LOG_IN_USER);
            try {
                // Lazy reload: only runs when the holder is empty, and a parse failure leaves it
                // empty, so the method then reports logged out.
                UserInfoHolder.getInstance().setLogInUser(GsonUtils.fromJson(json, LogInUser.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return UserInfoHolder.getInstance().getLogInUser() == null;
    }
}

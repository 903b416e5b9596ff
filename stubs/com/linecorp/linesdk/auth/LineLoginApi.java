// Stand-in for LINE Login (com.linecorp.linesdk), a sign-in service that is not rebuilt here: a
// login answers with a local test identity, or is cancelled, without any LINE account or network.
// Only the calls LineSdkManager makes.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LineLoginApi {

    /**
     * The profile every login answers with; null makes the player cancel. Tests may replace it.
     */
    public static LineProfile testProfile = new LineProfile("line-test-openid-0001", "LINE测试玩家");

    public interface LoginCallback {
        void onSuccess(LineProfile profile);

        void onCancel();
    }

    private LineLoginApi() {
    }

    /**
     * Answers later on the main thread, as the login screen would once the player is done.
     */
    public static void login(Context context, LoginCallback callback) {
        final LineProfile profile = testProfile;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (profile == null) {
                callback.onCancel();
            } else {
                callback.onSuccess(profile);
            }
        });
    }

    /**
     * The stand-in keeps no session, so there is nothing to end.
     */
    public static void logout() {
    }

    public static final class LineProfile {
        private final String userId;
        private final String displayName;

        public LineProfile(String userId, String displayName) {
            this.userId = userId;
            this.displayName = displayName;
        }

        public String getUserId() {
            return userId;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}

// Stand-in for Facebook Login (com.facebook.login), a sign-in service that is not rebuilt here: a
// login answers with a local test identity, or is cancelled, without any Facebook account or
// network. Only the calls FaceBookSdkManager makes.
package com.facebook.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    /**
     * The profile every login answers with; null makes the player cancel. Tests may replace it.
     */
    public static Profile testProfile = new Profile("facebook-test-openid-0001", "Facebook测试玩家");

    public interface LoginCallback {
        void onSuccess(Profile profile);

        void onCancel();
    }

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Answers later on the main thread, as the login screen would once the player is done.
     */
    public void logIn(Context context, LoginCallback callback) {
        final Profile profile = testProfile;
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
    public void logOut() {
    }

    public static final class Profile {
        private final String id;
        private final String name;

        public Profile(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

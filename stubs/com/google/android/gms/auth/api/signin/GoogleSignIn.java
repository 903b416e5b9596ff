// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), a sign-in service that is
// not rebuilt here: a sign-in answers with a local test identity, or is cancelled, without any
// Google account or network. Only the calls GoogleSdkManager makes.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GoogleSignIn {

    /**
     * The account every sign-in answers with; null makes the player cancel. Tests may replace it.
     */
    public static GoogleSignInAccount testAccount = new GoogleSignInAccount("google-test-openid-0001", "Google测试玩家");

    public interface SignInCallback {
        void onSignIn(GoogleSignInAccount account);

        void onCancel();
    }

    private GoogleSignIn() {
    }

    /**
     * Answers later on the main thread, as the sign-in screen would once the player is done.
     */
    public static void signIn(Context context, SignInCallback callback) {
        final GoogleSignInAccount account = testAccount;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account == null) {
                callback.onCancel();
            } else {
                callback.onSignIn(account);
            }
        });
    }

    /**
     * The stand-in keeps no session, so there is nothing to end.
     */
    public static void signOut(Context context) {
    }

    public static final class GoogleSignInAccount {
        private final String id;
        private final String displayName;

        public GoogleSignInAccount(String id, String displayName) {
            this.id = id;
            this.displayName = displayName;
        }

        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}

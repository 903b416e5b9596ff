// Stand-in for Twitter Kit (com.twitter.sdk.android.core), a sign-in service that is not rebuilt
// here: a login answers with a local test identity, or is cancelled, without any Twitter account
// or network. Only the calls JPlayTwitterManager makes.
package com.twitter.sdk.android.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Twitter {
    private static String consumerKey;

    /**
     * The session every login answers with; null makes the player cancel. Tests may replace it.
     */
    public static TwitterSession testSession = new TwitterSession("twitter-test-openid-0001", "Twitter测试玩家");

    public interface LoginCallback {
        void onSuccess(TwitterSession session);

        void onCancel();
    }

    private Twitter() {
    }

    public static void initialize(Context context, String key, String secret) {
        consumerKey = key;
    }

    /**
     * Answers later on the main thread, as the login screen would once the player is done.
     * Throws if initialize has not run.
     */
    public static void logIn(Activity activity, LoginCallback callback) {
        if (consumerKey == null) {
            throw new IllegalStateException("Twitter.initialize must be called first");
        }
        final TwitterSession session = testSession;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (session == null) {
                callback.onCancel();
            } else {
                callback.onSuccess(session);
            }
        });
    }

    /**
     * The stand-in keeps no session, so there is nothing to end.
     */
    public static void logOut() {
    }

    public static final class TwitterSession {
        private final String userId;
        private final String userName;

        public TwitterSession(String userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}

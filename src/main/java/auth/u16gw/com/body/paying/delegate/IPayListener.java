/*
 * Payment result callback that doubles as a login callback, ignoring login success by default.
 */
package auth.u16gw.com.body.paying.delegate;

import auth.u16gw.com.body.ring_up.delegate.UserLoginCallback;

public interface IPayListener extends UserLoginCallback {
    void success();

    void error();

    @Override
    default void onLoginSuccess(String uid) {

    }

}

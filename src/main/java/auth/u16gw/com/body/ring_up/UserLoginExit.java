/*
 * Single-method callback for leaving the login flow.
 */
package auth.u16gw.com.body.ring_up;

public interface UserLoginExit {

    void onLoginExit();
}

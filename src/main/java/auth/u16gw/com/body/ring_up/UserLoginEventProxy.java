/*
 * Exposes the current login flow's flags, with one setter for the user agreement flag.
 */
package auth.u16gw.com.body.ring_up;

public interface UserLoginEventProxy {

    boolean isOutTokenEntry();

    String getEvent();

    boolean isSwitchAccount();

    boolean isAuthLogin();

    boolean isAgreeUserDeal();

    void setAgreeUserDeal(boolean agreeUserDeal);
}

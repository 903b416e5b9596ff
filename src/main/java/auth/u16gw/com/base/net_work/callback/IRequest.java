package auth.u16gw.com.base.net_work.callback;

/**
 * Called when a request starts and, after a failure or cancel, when it ends.
 */
public interface IRequest {
    void onRequestStart();

    void onRequestEnd();
}

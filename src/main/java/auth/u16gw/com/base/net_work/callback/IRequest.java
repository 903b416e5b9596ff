package auth.u16gw.com.base.net_work.callback;

/**
 * Called when a request starts and when it ends, with a reply, a failure or a cancel.
 */
public interface IRequest {
    void onRequestStart();

    void onRequestEnd();
}

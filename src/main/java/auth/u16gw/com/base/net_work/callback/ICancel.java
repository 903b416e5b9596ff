package auth.u16gw.com.base.net_work.callback;

/**
 * Called when the request was cancelled.
 */
public interface ICancel {
    void onCancel();
}

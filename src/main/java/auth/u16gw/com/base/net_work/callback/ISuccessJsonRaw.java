package auth.u16gw.com.base.net_work.callback;

/**
 * Called with the reply's data as text.
 */
public interface ISuccessJsonRaw {
    void onSuccess(String response);
}

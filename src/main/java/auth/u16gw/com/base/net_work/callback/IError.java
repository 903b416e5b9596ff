package auth.u16gw.com.base.net_work.callback;

/**
 * Called with the envelope's code and message, or the HTTP status and reason, or 3000 for a reply
 * that cannot be read.
 */
public interface IError {
    void onError(int code, String msg);
}

package auth.u16gw.com.base.net_work.callback;

/**
 * Called when the request did not reach the server or got no reply.
 */
public interface IFailure {
    void onFailure();
}

package auth.u16gw.com.base.net_work.callback;

/**
 * Called with the reply's data, converted to the requested type.
 */
public interface ISuccess<T> {
    void onSuccess(T response);
}

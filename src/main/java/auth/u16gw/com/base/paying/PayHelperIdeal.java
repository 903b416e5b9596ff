/*
 * Declares the calls a pay screen makes on a pay helper, from init to onDestroy, with results
 * reported back through the OnPlayResultListener it holds.
 */
package auth.u16gw.com.base.paying;

import android.app.Activity;
import android.content.Context;

import auth.u16gw.com.base.bean.play_param.PlayingParam;
import auth.u16gw.com.base.net_work.callback.IError;
import auth.u16gw.com.base.net_work.callback.ISuccess;

/**
 * A pay helper; T is its list of pay channels.
 */
public interface PayHelperIdeal<T> {
    boolean isImmediacyToPay();

    void init(Activity activity);

    void queryHistoryOrder(Activity activity, boolean isOpen);

    void onDestroy();

    /**
     * The channel list arrives as T through success.
     */
    void getPayListChannel(PlayingParam param, ISuccess<T> success, IError error);

    void toPay(Context context, PlayingParam param);

    void onPayIngVersion(int versionCode);

    OnPlayResultListener getPlayResultListener();

    void setPlayResultListener(OnPlayResultListener listener);
}

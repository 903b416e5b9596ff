/*
 * Runs a payment as a lazily created singleton: getPayListChannel posts the amount to /payments
 * for the channel list, and toPay stores the parameter in mParam and routes it by pay type. The
 * custom type opens a conversion page built from the parameters, while other types are posted to
 * /pay and the JSON reply, kept in payingToOrder, is dispatched by its mode. Screens are launched
 * through one ActivityResultLauncher registered on the first launching activity, and its callback
 * turns the returned extras into onVanish or onResult on the listener from setPlayResultListener.
 * onDestroy clears the stored state and unregisters the launcher, so the next payment registers a
 * new one.
 */
package auth.u16gw.com.neck.paying;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import auth.u16gw.com.R;
import auth.u16gw.com.base.apply.ToastView;
import auth.u16gw.com.base.bean.play_param.PlayingParam;
import auth.u16gw.com.base.config.Configurator;
import auth.u16gw.com.base.global.SevenWAppGlobals;
import auth.u16gw.com.base.net_work.RestClient;
import auth.u16gw.com.base.net_work.bean.DataConvert;
import auth.u16gw.com.base.net_work.callback.IError;
import auth.u16gw.com.base.net_work.callback.IFailure;
import auth.u16gw.com.base.net_work.callback.ISuccess;
import auth.u16gw.com.base.paying.OnPlayResultListener;
import auth.u16gw.com.base.paying.PayHelperIdeal;
import auth.u16gw.com.neck.common_util.AnalyticsEventUtil;
import auth.u16gw.com.neck.extra.ByAndroidPayingActivity;
import auth.u16gw.com.neck.paying.model.Constants;
import auth.u16gw.com.neck.paying.model.PayBeanList;
import auth.u16gw.com.neck.paying.ui.PayWebViewActivity;

import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayHelper implements PayHelperIdeal<PayBeanList> {

    /**
     * Also the key under which the result launcher is registered in the activity's result
     * registry.
     */
    private static final String TAG = "PayingViewHolderPayHelper";
    /**
     * Extra name under which PayIngContact adds the raw result code to every returned intent.
     */
    private static final String PAYING_CONTACT_RESULT_CODE = "PayIngContactResultCode";
    private final String PAYING_CONTACT_INTENT = "PayIngContactIntent";
    /**
     * Created on first need by onPayResulting and shared by the webview, native and custom launch
     * paths until onDestroy releases it.
     */
    private ActivityResultLauncher<Intent> mPayResult = null;
    private OnPlayResultListener mPlayResultListener = null;
    /**
     * Set by toPay and read by every later step of the same payment, so a second toPay call before
     * a result arrives replaces it.
     */
    private PlayingParam mParam = null;
    private JSONObject payingToOrder = null;

    /**
     * The instance is built when SingleInstance is first loaded, which the JVM does on the first
     * call here, so all callers share one helper and its state.
     */
    public static PayHelper getInstance() {
        return SingleInstance.INSTANCE;
    }

    private PayHelper() {}

    @Override
    public boolean isImmediacyToPay() {
        return false;
    }

    @Override
    public void init(Activity activity) {

    }

    @Override
    public void queryHistoryOrder(Activity activity, boolean isOpen) {

    }

    @Override
    public void onDestroy() {
        // The launcher is registered without a lifecycle owner, so it stays registered until
        // unregister is called here; clearing it makes the next payment register against the
        // current activity.
        mParam = null;
        payingToOrder = null;
        if (mPayResult != null) {
            mPayResult.unregister();
            mPayResult = null;
        }
    }

    @Override
    public void getPayListChannel(PlayingParam mParam, ISuccess<PayBeanList> success, IError error) {
        // A null parameter returns before any request, so neither success nor error is called.
        if (mParam == null) {
            return;
        }
        RestClient.builder(new DataConvert<>(PayBeanList.class, false))
                .url("/payments")
                .params("money", mParam.getMoney())
                .success(success)
                .error(error)
                .failure(() -> {
                    // Transport failures are folded into error code 100 with the network message,
                    // so callers handle only one error callback.
                    if (error != null) {
                        error.onError(100, SevenWAppGlobals.getContext().getString(R.string.str_network_connection_exception));
                    }
                }).build().post();
    }

    @Override
    public void toPay(Context context, PlayingParam param) {
        if (param == null) {
            return;
        }
        mParam = param;
        // Only the custom type skips the server; every type other than gopay and custom is posted
        // to /pay.
        if ("gopay".equals(mParam.getPayType())) {
            // gopay is not handled here
        } else if ("custom".equals(mParam.getPayType())) {
            onCustomPay(context);
        } else onPay(context);
    }

    /**
     * Posts the parameter map and takes the raw JSON text; a null body reports nothing, unparsable
     * JSON reports onResult(false), and server or network errors only close the dialog and toast.
     */
    private void onPay(Context mContext) {
        RestClient.builder(new DataConvert<>())
                .url("/pay")
                .params(mParam.toMap())
                .successJsonRaw(data -> {
                    if (data != null) {
                        try {
                            // Kept in the field because onParsePay reads the reply from there
                            // rather than from an argument.
                            payingToOrder = new JSONObject(data);
                            onParsePay(mContext);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            OnPlayResultListener playResultListener = getPlayResultListener();
                            if (playResultListener != null) {
                                playResultListener.onResult(false, mContext.getString(R.string.data_exception));
                            }
                        }
                    }
                })
                .error((code, msg) -> {
                    OnPlayResultListener playResultListener = getPlayResultListener();
                    if (playResultListener != null) {
                        playResultListener.onShowDialog(false);
                    }
                    ToastView.toastInfo(mContext, msg);
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        OnPlayResultListener playResultListener = getPlayResultListener();
                        if (playResultListener != null) {
                            playResultListener.onShowDialog(false);
                        }
                        ToastView.toastInfo(mContext, mContext.getString(R.string.str_network_connection_exception));
                    }
                })
                .build().post();
    }

    private void onParsePay(Context context) {
        if (payingToOrder == null) {
            return;
        }
        // For yxpay the /pay success alone counts as paid: an order event is logged and success
        // reported without opening any screen or reading the reply's mode.
        if ("yxpay".equals(mParam.getPayType())) {
            AnalyticsEventUtil.getInstance().appsFlyerAnalyticsOrder(mParam.getPayId()
                    , mParam.getMoney(), mParam.getPayType(), mParam.getUId());
            OnPlayResultListener playResultListener = getPlayResultListener();
            if (playResultListener != null) {
                playResultListener.onResult(true, SevenWAppGlobals.getContext().getString(R.string.str_pay_success_hint));
            }
            return;
        }
        // Defaulting to empty strings means a reply without a mode matches no branch and nothing
        // further happens.
        String payMode = payingToOrder.optString("mode", "");
        String depositUrl = payingToOrder.optString("url", "");
        String garner = payingToOrder.optString("referer", "");
        if (checkLeve1(payMode)) {
            entryAndroidPay(context,payingToOrder.toString());
        } else if ("webview".equals(payMode)) {
            // The launcher must exist before launch, so registration happens first; the webview
            // gets the referer, pay type and URL from the reply.
            onPayResulting(context);
            mPayResult.launch(PayWebViewActivity.createIntent(context, garner, mParam.getPayType(), depositUrl, false));
        } else if ("browser".equals(payMode)) {
            // The browser path uses no launcher, so no result ever comes back to the listener; if
            // no app can open the URL a retry hint is shown instead.
            Uri uri = Uri.parse(depositUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else
                ToastView.toastInfo(SevenWAppGlobals.getContext(),
                        SevenWAppGlobals.getContext().getString(R.string.str_url_error_and_retry_hint));
        }
    }

    /**
     * Packs the pay type and the whole reply JSON into a map that Gson turns into one string for
     * the native payment screen's intent.
     */
    private void entryAndroidPay(Context context,String data){
        onPayResulting(context);

        HashMap<String, String> params = new HashMap<>();
        params.put("payType",mParam.getPayType());
        params.put("dataJson",data);

        mPayResult.launch(ByAndroidPayingActivity.createIntent(context, GsonUtils.toJson(params)));
    }

    /**
     * Exact, case-sensitive match against four modes; a mode outside the list, empty or null,
     * returns false.
     */
    private boolean checkLeve1(String mode) {
        String[] typeS = new String[]{"zfypay", "alipay", "miniprogram", "heepay"};
        boolean mBoo = false;
        for (int x = 0; x < typeS.length; x++) {
            if (typeS[x].equals(mode)) {
                mBoo = true;
                break;
            }
        }
        return mBoo;
    }

    private void onCustomPay(Context context) {
        onPayResulting(context);
        if (mPayResult == null) {
            return;
        }
        // The builder is used only to format the parameters and is never sent: the textual form of
        // its parameter collection, with square brackets removed, is appended after the wrapped
        // /conversion? base URL.
        String url = Configurator.getInstance().urlWrapper("/conversion?") +
                RestClient.builder(new DataConvert<>())
                        .url("/conversion.html")
                        .params(mParam.toMap())
                        .build().params().toString().replace("[", "")
                        .replace("]", "");
        // The page is opened with an empty referer and the fixed type custom.
        mPayResult.launch(PayWebViewActivity.createIntent(context, "", "custom", url, false));
    }

    /**
     * The context must be an AppCompatActivity or the cast throws; the callback keeps the context
     * of the first registration and uses it for result messages until onDestroy.
     */
    private void onPayResulting(Context context) {
        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        if (mPayResult == null) {
            mPayResult = appCompatActivity.getActivityResultRegistry().register(TAG, new PayIngContact(), result -> {
                // A missing extra reads as false, so a screen that sets neither flag is reported
                // as a failed payment.
                boolean paySuccess = result.getBooleanExtra(Constants.PAY_WEB_VIEW_RESULT, false),
                        pauseToVanish = result.getBooleanExtra(Constants.PAY_WEB_VIEW_BACK, false);
                OnPlayResultListener playResultListener = getPlayResultListener();
                // The back flag wins: when set, onVanish is called and the success flag is
                // ignored.
                if (pauseToVanish) {
                    if (playResultListener != null) {
                        playResultListener.onVanish();
                    }
                    return;
                }
                String msg = paySuccess ? context.getString(R.string.str_pay_success_hint)
                        : context.getString(R.string.str_pay_fail_hint);
                if (playResultListener != null) {
                    playResultListener.onResult(paySuccess, msg);
                }
            });
        }
    }

    @Override
    public void onPayIngVersion(int mVersionCode) {

    }

    @Override
    public OnPlayResultListener getPlayResultListener() {
        return mPlayResultListener;
    }

    @Override
    public void setPlayResultListener(OnPlayResultListener mPlayResultListener) {
        this.mPlayResultListener = mPlayResultListener;
    }

    /**
     * Pass-through contract: the given intent is launched unchanged, and the result is the
     * returned intent with the result code added.
     */
    static class PayIngContact extends ActivityResultContract<Intent, Intent> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Intent input) {
            return input;
        }

        @Override
        public Intent parseResult(int resultCode, @Nullable Intent intent) {
            // A screen that returns no data still yields an intent, so the callback's extra reads
            // fall back to false instead of failing on null.
            if (intent == null) {
                intent = new Intent();
                intent.putExtra(PAYING_CONTACT_RESULT_CODE, resultCode);
                return intent;
            }
            intent.putExtra(PAYING_CONTACT_RESULT_CODE, resultCode);
            return intent;
        }
    }

    /**
     * Holder class whose loading, on the first getInstance call, creates the single instance.
     */
    private static final class SingleInstance {
        private static final PayHelper INSTANCE = new PayHelper();
    }
}

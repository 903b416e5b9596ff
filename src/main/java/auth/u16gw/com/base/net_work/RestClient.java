/*
 * Holds one fully configured HTTP request and runs it through shared Retrofit services, with its
 * callbacks and a converter for the reply. The public verb methods all lead into onRequest, except
 * download. onRequest cancels any call this client still holds, reports the start, and shows a
 * cancellable loader when given an Activity. It then builds the call for the chosen method and
 * enqueues it with a RequestCallbacks wrapper. Plain and raw requests use the service with the
 * configured interceptors, while uploads use the one without them. Downloads go to DownloadHandler
 * instead.
 */
package auth.u16gw.com.base.net_work;

import android.app.Activity;
import android.content.Context;

import auth.u16gw.com.base.loader.JPlayLoader;
import auth.u16gw.com.base.net_work.bean.DataConvert;
import auth.u16gw.com.base.net_work.callback.ICancel;
import auth.u16gw.com.base.net_work.callback.IError;
import auth.u16gw.com.base.net_work.callback.IFailure;
import auth.u16gw.com.base.net_work.callback.IRequest;
import auth.u16gw.com.base.net_work.callback.ISuccess;
import auth.u16gw.com.base.net_work.callback.ISuccessJsonRaw;
import auth.u16gw.com.base.net_work.callback.RequestCallbacks;
import auth.u16gw.com.base.net_work.download.DownloadHandler;
import auth.u16gw.com.base.net_work.onFlow.OnFlowClientBuilder;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public final class RestClient<T> {
    private final String URL;
    private final HashMap<String, Object> PARAMS;
    private final IRequest REQUEST;
    private final DataConvert<T> mConvert;
    private final ISuccess<T> SUCCESS;
    private final ISuccessJsonRaw SuccessJsonRaw;
    private final IFailure FAILURE;
    private final IError ERROR;
    private final RequestBody BODY;
    private final String DOWNLOAD_DIR;
    private final String EXTENSION;
    private final String NAME;
    private final File FILE;
    private final List<File> mFiles;
    private ICancel mICancel;
    private final boolean dataAuth;
    //  加载动画
    private final Context mLoading;

    /**
     * The call in flight, shared by onRequest and the loader's cancel action. Each new request on
     * the same client cancels and replaces it.
     */
    private Call<String> mCall = null;
    // 在构造方法中只是对所有数据的初始化,而真正使用时在创建对象。

    public RestClient(String url, HashMap<String, Object> params,
                      String download_dir, String extension,
                      String name, IRequest request, ISuccess<T> success,
                      ICancel cancel, ISuccessJsonRaw successJsonRaw,
                      IFailure failure, IError error,
                      RequestBody body, DataConvert<T> convert,
                      boolean dataAuth,
                      File file, Context context, List<File> files) {
        this.URL = url;
        this.mConvert = convert;
        this.PARAMS = params;
        this.DOWNLOAD_DIR = download_dir;
        this.EXTENSION = extension;
        this.NAME = name;
        this.REQUEST = request;
        this.SUCCESS = success;
        this.mICancel = cancel;
        this.SuccessJsonRaw = successJsonRaw;
        this.FAILURE = failure;
        this.ERROR = error;
        this.dataAuth = dataAuth;
        this.BODY = body;
        this.FILE = file;
        this.mFiles = files;
        this.mLoading = context;
    }

    /**
     * Static factories hand out builders typed by the converter, which turns the raw String reply
     * into T.
     */
    public static <T> RestClientBuilder<T> builder(DataConvert<T> convert) {

        return new RestClientBuilder<>(convert);
    }


    public static <T> OnFlowClientBuilder<T> builderOnFlow(DataConvert<T> convert) {

        return new OnFlowClientBuilder<>(convert);
    }

    private void onRequest(final HttpMethod method) {
        LogUtils.d("request", method.name() + "");
        final RestService service = RestCreator.getRestService();
        // A second request on a reused client cancels the earlier call first, so only the newest
        // one is left running.
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
        if (REQUEST != null) {
            REQUEST.onRequestStart();
        }

        if (mLoading instanceof Activity) {
            // The cancel action reads mCall when it runs, not now, so it reaches the call created
            // by the switch below.
            JPlayLoader.showLoading(mLoading, () -> {
                if (mCall != null) {
                    mCall.cancel();
                    mCall = null;
                }
            });
        }
        switch (method) {
            case GET:
                mCall = service.get(URL, PARAMS);
                break;
            case DELETE:
                mCall = service.delete(URL, PARAMS);
                break;
            case PUT:
                mCall = service.put(URL, PARAMS);
                break;
            case PUT_RAW:
                mCall = service.putRaw(URL, BODY);
                break;
            case POST:
                mCall = service.post(URL, PARAMS);
                break;
            case POST_RAW:
                LogUtils.d("onResponse", "POST_RAW " + URL);
                mCall = service.postRaw(URL, BODY);
                break;
            case UPLOAD:
                // The file goes as one multipart part under the form field "name", carrying the
                // file's own name.
                final RequestBody requestBody =
                        RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), FILE);
                //表单字段，回传服务器对应的key=name
                final MultipartBody.Part body =
                        MultipartBody.Part.createFormData("name", FILE.getName(),
                                requestBody);
                //params的转换
                final HashMap<String, String> maps = new HashMap<>();
                // Every param is turned into text with + "", so a key "id" with value 5 becomes
                // "id" -> "5", and a null value becomes the text "null".
                for (Map.Entry<String, Object> entry : PARAMS.entrySet()) {
                    maps.put(entry.getKey() + "", entry.getValue() + "");
                }
                // Uploads skip the configured interceptors by using the second service from
                // RestCreator.
                mCall = RestCreator.getNoInterceptorRestService().upload(URL, maps, body);
                break;
            case MULTI_UPLOAD:
                // With an empty list no call is made: the request is ended below at once.
                if (mFiles.isEmpty() == false) {
                    // 构建集合类型
                    List<MultipartBody.Part> body1 = new ArrayList<>();
                    // Each file becomes its own part, and all of them share the field name "name".
                    for (int i = 0; i < mFiles.size(); i++) {
                        File file = mFiles.get(i);
                        RequestBody requestBody1 =
                                RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()),
                                        file);
                        //表单字段，回传服务器对应的key=name
                        final MultipartBody.Part bodys =
                                MultipartBody.Part.createFormData("name",
                                        file.getName(),
                                        requestBody1);
                        body1.add(bodys);
                    }


                    //params的转换
                    final HashMap<String, String> maps2 = new HashMap<>();
                    for (Map.Entry<String, Object> entry2 : PARAMS.entrySet()) {
                        maps2.put(entry2.getKey() + "", entry2.getValue() + "");
                    }
                    // Multi-upload also uses the service without interceptors, with the same param
                    // conversion as the single upload.
                    mCall = RestCreator.getNoInterceptorRestService().uploadMore(URL, maps2,
                            body1);
                }
                break;
            default:
                break;
        }

        LogUtils.d("onResponse", "call != null = " + (mCall != null));
        // mCall is null here after an empty multi-upload or an unhandled method: the start
        // callback and the loader are ended then, as no reply will.
        if (mCall != null) {
            mCall.enqueue(getRequestCallback());
        } else {
            if (REQUEST != null) {
                REQUEST.onRequestEnd();
            }
            JPlayLoader.stopLoading();
        }
    }

    /**
     * A fresh RequestCallbacks per request bundles the callbacks, the dataAuth flag and the
     * converter that handles the String reply.
     */
    private Callback<String> getRequestCallback() {

        return new RequestCallbacks<>(
                REQUEST, SUCCESS, mICancel, SuccessJsonRaw, FAILURE, dataAuth, ERROR, mConvert);
    }

    public void get() {
        onRequest(HttpMethod.GET);
    }

    /**
     * With no raw body, the params go as a plain POST. With a body, the params must be empty or a
     * RuntimeException is thrown before any request starts. For example, a body with params
     * {"a":1} throws, and a body with no params sends POST_RAW.
     */
    public void post() {
        if (BODY == null) {
            onRequest(HttpMethod.POST);
        } else {
            if (!PARAMS.isEmpty()) {
                throw new RuntimeException("params must be null!");
            }
            onRequest(HttpMethod.POST_RAW);
        }
    }

    /**
     * Makes the same choice as post, between PUT with params and PUT_RAW with the body.
     */
    public void put() {
        if (BODY == null) {
            onRequest(HttpMethod.PUT);
        } else {
            if (!PARAMS.isEmpty()) {
                throw new RuntimeException("params must be null!");
            }
            onRequest(HttpMethod.PUT_RAW);
        }
    }

    public void delete() {
        onRequest(HttpMethod.DELETE);
    }

    public void upload() {
        onRequest(HttpMethod.UPLOAD);
    }


    public void multiUpload() {
        onRequest(HttpMethod.MULTI_UPLOAD);
    }

    /**
     * Downloads bypass onRequest entirely: no loader is shown, mCall is not cancelled, and the
     * cancel callback, raw-JSON callback and converter are not passed on.
     */
    public void download() {
        new DownloadHandler(URL, PARAMS, REQUEST, DOWNLOAD_DIR, EXTENSION,
                NAME, SUCCESS, FAILURE, ERROR).handleDownload();
    }

    /**
     * Returns the field itself, so entries put into it change the params of later requests from
     * this client.
     */
    public HashMap<String, Object> params() {
        return PARAMS;
    }
}

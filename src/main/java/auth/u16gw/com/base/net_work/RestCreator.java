/*
 * Builds two Retrofit services over OkHttp that share the configured base URL, cookie jar and
 * timeouts: one client carries the interceptors from Configurator and one carries none. The nested
 * holder classes are initialised only on first use, so the first call to either getter runs
 * RestServiceHolder, then RetrofitHolder, then OKHttpHolder. Configurator must therefore already
 * hold its base URL, interceptors and cookie jar before any request is made. Each service is
 * created once and then reused.
 */
package auth.u16gw.com.base.net_work;

import android.os.Handler;
import android.os.Looper;

import auth.u16gw.com.base.config.Configurator;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RestCreator {

    private static final class OKHttpHolder {
        /**
         * Seconds, applied to connect, write and read on both clients.
         */
        private static final int TIME_OUT = 30;
        private static final OkHttpClient.Builder BUILDER = new OkHttpClient.Builder();


        private static final OkHttpClient.Builder BUILDERV2 = new OkHttpClient.Builder();

        /**
         * Read once when the holder initialises, so interceptors configured after the first
         * request are never added to the client.
         */
        private static final List<Interceptor> INTERCEPTORS = Configurator.getInstance().getInterceptors();

        private static final CookieJar mCookieJar = Configurator.getInstance().cookieJar();

        /**
         * Runs once, while OK_HTTP_CLIENT is initialised, adding each interceptor to BUILDER.
         * INTERCEPTORS is declared above that field, so it is already set, since static fields
         * initialise in textual order.
         */
        private static OkHttpClient.Builder addInterceptor() {
            //处理拦截器
            if (!INTERCEPTORS.isEmpty()) {
                for (Interceptor interceptor : INTERCEPTORS) {
                    BUILDER.addInterceptor(interceptor);
                }
            }
            return BUILDER;
        }


        private static final OkHttpClient OK_HTTP_CLIENT = addInterceptor()
                .cookieJar(mCookieJar)
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();


        /**
         * A separate builder keeps this client free of the interceptors added to BUILDER. Sharing
         * BUILDER would carry them over.
         */
        private static final OkHttpClient OK_HTTP_CLIENT_NO_INTERCEPTOR = BUILDERV2
                .cookieJar(mCookieJar)
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    private static final class RetrofitHolder {

        private static final String BASE_URL = Configurator.getInstance().getBaseUrl();

        /**
         * Replies reach the callbacks on the main thread, as Retrofit does by itself only on a device.
         */
        private static final Executor MAIN = new Handler(Looper.getMainLooper())::post;

        /**
         * The scalars converter hands each response body over as a plain String, which matches the
         * Call<String> used by RestClient.
         */
        private static final Retrofit RETROFIT_CLIENT = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(OKHttpHolder.OK_HTTP_CLIENT)//添加进去
                .callbackExecutor(MAIN)
                .build();
        //无拦截器
        private static final Retrofit RETROFIT_CLIENT_NO_INTERCEPTOR = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(OKHttpHolder.OK_HTTP_CLIENT_NO_INTERCEPTOR)//添加进去
                .callbackExecutor(MAIN)
                .build();
    }


    private static final class RestServiceHolder {

        private static final RestService REST_SERVICE = RetrofitHolder.RETROFIT_CLIENT.create(RestService.class);

        //      无拦截器
        private static final RestService REST_SERVICE_NO_INTERCEPTOR = RetrofitHolder.RETROFIT_CLIENT_NO_INTERCEPTOR.create(RestService.class);

    }

    /**
     * Returns the service whose client runs the configured interceptors, used for every method
     * except uploads.
     */
    public static RestService getRestService() {
        return RestServiceHolder.REST_SERVICE;
    }


    //无拦截器
    public static RestService getNoInterceptorRestService() {
        return RestServiceHolder.REST_SERVICE_NO_INTERCEPTOR;
    }


}

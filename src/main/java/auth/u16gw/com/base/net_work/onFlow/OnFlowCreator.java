/*
 * Builds one shared Retrofit implementation of FlowService, which getRestService returns. Nested
 * holder classes create each layer on first use: the OkHttp client, then Retrofit, then the
 * service proxy. The base URL and interceptors are read from the Configurator singleton at that
 * moment, so they must be set before the first call, and later changes are not picked up. Response
 * bodies go through the scalars converter.
 */
package auth.u16gw.com.base.net_work.onFlow;

import auth.u16gw.com.base.config.Configurator;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OnFlowCreator {



    public static FlowService getRestService() {
        return RestServiceHolder.REST_SERVICE;
    }

    private static final class RestServiceHolder {
        private static final FlowService REST_SERVICE = RetrofitHolder.RETROFIT_CLIENT.create(FlowService.class);
    }

    private static final class RetrofitHolder {
        private static final String BASE_URL = Configurator.getInstance().getBaseUrl();
        private static final Retrofit RETROFIT_CLIENT = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(OKHttpHolder.OK_HTTP_CLIENT)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    private static final class OKHttpHolder {
        private static final int TIME_OUT = 60;
        private static final OkHttpClient.Builder BUILDER = new OkHttpClient.Builder();
        private static final List<Interceptor> INTERCEPTORS = Configurator.getInstance().getInterceptors();

        /**
         * Connect and read timeouts are both 60 seconds, and failed connections are retried.
         */
        private static final OkHttpClient OK_HTTP_CLIENT = addInterceptor()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        private static OkHttpClient.Builder addInterceptor() {
            // Interceptors are added in list order. A null or empty list leaves the builder with
            // none.
            if (INTERCEPTORS != null && !INTERCEPTORS.isEmpty()) {
                for (Interceptor interceptor : INTERCEPTORS) {
                    BUILDER.addInterceptor(interceptor);
                }
            }
            return BUILDER;
        }
    }


}

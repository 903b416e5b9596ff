/*
 * Declares the Retrofit calls; each takes its full URL through @Url, so one service reaches any
 * endpoint. Replies come back as String bodies, except download, whose @Streaming ResponseBody is
 * read as it arrives instead of being buffered whole.
 */
package auth.u16gw.com.base.net_work;

import java.util.List;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The calls of RestClient. Params go in the query for GET and DELETE and the upload calls, and in
 * a form body for POST and PUT.
 */
public interface RestService {
    @GET
    Call<String> get(@Url String url, @QueryMap HashMap<String, Object> params);

    /**
     * Each map entry is sent as one form field of the request body.
     */
    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url, @FieldMap HashMap<String, Object> params);

    /**
     * The body's own media type, e.g. from MediaTypeParse.getParse(), becomes the Content-Type.
     */
    @POST
    Call<String> postRaw(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @PUT
    Call<String> put(@Url String url, @FieldMap HashMap<String, Object> params);

    @PUT
    Call<String> putRaw(@Url String url, @Body RequestBody body);

    @DELETE
    Call<String> delete(@Url String url, @QueryMap HashMap<String, Object> params);

    @Multipart
    @POST
    Call<String> upload(@Url String url, @QueryMap HashMap<String, String> params, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Call<String> uploadMore(@Url String url, @QueryMap HashMap<String, String> params, @Part List<MultipartBody.Part> files);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url, @QueryMap HashMap<String, Object> params);
}

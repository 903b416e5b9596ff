package auth.u16gw.com.base.net_work.onFlow

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The calls of OnFlowClient, as suspending functions that return the reply's body. Params go in
 * the query for GET and DELETE and in a form body for POST and PUT.
 */
interface FlowService {
    @GET
    suspend fun get(@Url url: String?, @QueryMap params: HashMap<String, Any>?): String

    @FormUrlEncoded
    @POST
    suspend fun post(@Url url: String?, @FieldMap params: HashMap<String, Any>?): String

    @POST
    suspend fun postRaw(@Url url: String?, @Body body: RequestBody?): String

    @FormUrlEncoded
    @PUT
    suspend fun put(@Url url: String?, @FieldMap params: HashMap<String, Any>?): String

    @PUT
    suspend fun putRaw(@Url url: String?, @Body body: RequestBody?): String

    @DELETE
    suspend fun delete(@Url url: String?, @QueryMap params: HashMap<String, Any>?): String

    @Multipart
    @POST
    suspend fun upload(@Url url: String?, @Part parts: List<MultipartBody.Part>): String

    @Multipart
    @POST
    suspend fun uploadMulti(@Url url: String?, @Part parts: List<MultipartBody.Part>): String
}

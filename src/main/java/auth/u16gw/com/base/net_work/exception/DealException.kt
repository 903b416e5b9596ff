package auth.u16gw.com.base.net_work.exception

import com.google.gson.JsonParseException

import java.io.IOException
import java.net.SocketTimeoutException

import org.json.JSONException

import retrofit2.HttpException

/**
 * Turns what a request threw into a ResultException: an HTTP error keeps its status; the rest get
 * the codes below.
 */
object DealException {
    /** The reply could not be read (same code as RequestCallbacks uses). */
    const val PARSE_ERROR = "3000"
    const val UNKNOWN_ERROR = "1000"
    const val NETWORK_ERROR = "1002"
    const val TIMEOUT_ERROR = "1003"

    @JvmStatic
    fun handlerException(e: Exception): ResultException = when (e) {
        is ResultException -> e
        is HttpException -> ResultException(e.code().toString(), e.message())
        is JsonParseException, is JSONException, is IllegalStateException -> ResultException(PARSE_ERROR, e.message)
        is SocketTimeoutException -> ResultException(TIMEOUT_ERROR, e.message)
        is IOException -> ResultException(NETWORK_ERROR, e.message)
        else -> ResultException(UNKNOWN_ERROR, e.message)
    }
}

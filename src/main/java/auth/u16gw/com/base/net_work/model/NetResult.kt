package auth.u16gw.com.base.net_work.model

import auth.u16gw.com.base.net_work.exception.ResultException

/**
 * The outcome of an OnFlowClient request.
 */
sealed class NetResult<out T> {
    data class Success<out T>(val data: T) : NetResult<T>()

    data class Error(val exception: ResultException) : NetResult<Nothing>()
}

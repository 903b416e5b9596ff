package auth.u16gw.com.base.net_work.exception

/**
 * A failed request: code is the envelope's code or one of DealException's, as text.
 */
class ResultException(val code: String, message: String?) : Exception(message)

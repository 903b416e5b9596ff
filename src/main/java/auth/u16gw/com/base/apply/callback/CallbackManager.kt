package auth.u16gw.com.base.apply.callback

/**
 * Named callbacks that one part of the SDK registers and another fires, e.g. "GameApi" with
 * whether /api succeeded. A later addCallback under the same name replaces the earlier one.
 */
class CallbackManager private constructor() {
    private val callbacks = HashMap<String, IGlobalCallback<Boolean>>()

    fun addCallback(key: String, callback: IGlobalCallback<Boolean>): CallbackManager {
        synchronized(callbacks) { callbacks[key] = callback }
        return this
    }

    fun getCallback(key: String): IGlobalCallback<Boolean>? = synchronized(callbacks) { callbacks[key] }

    companion object {
        private val instance = CallbackManager()

        @JvmStatic
        fun getInstance(): CallbackManager = instance
    }
}

package auth.u16gw.com.base.apply.callback

/**
 * A callback kept by CallbackManager under a name.
 */
fun interface IGlobalCallback<T> {
    fun executeCallback(args: T)
}

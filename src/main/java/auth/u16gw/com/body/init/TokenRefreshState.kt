/*
 * Holds two token-refresh flags in one shared instance, created on the first read of ins and
 * reused after.
 */
package auth.u16gw.com.body.init

internal class TokenRefreshState private constructor() {

    companion object {
        private var instance: TokenRefreshState? = null
        val ins: TokenRefreshState
            get() = instance ?: TokenRefreshState().also { instance = it }
    }

    var toRefreshToken = true

    var isRefreshToken = false
}

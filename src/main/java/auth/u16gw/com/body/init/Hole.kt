package auth.u16gw.com.body.init

internal class Hole private constructor() {

    companion object {
        private var instance: Hole? = null
        val ins: Hole
            get() = instance ?: Hole().also { instance = it }
    }

    var toRefreshToken = true

    var isRefreshToken = false
}

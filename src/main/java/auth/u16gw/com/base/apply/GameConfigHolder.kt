package auth.u16gw.com.base.apply

/**
 * Keeps the last /config reply, set with Configurator.withGameBackground.
 */
class GameConfigHolder private constructor() {
    var config: GameConfigBean? = null

    companion object {
        private val instance = GameConfigHolder()

        @JvmStatic
        fun getInstance(): GameConfigHolder = instance
    }
}

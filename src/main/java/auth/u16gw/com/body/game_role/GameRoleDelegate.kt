package auth.u16gw.com.body.game_role

/**
 * Hands the game a role report to fill in and send. Created on the first getInstance call and
 * reused after that.
 */
class GameRoleDelegate private constructor() {
    companion object {
        private var mInstance: GameRoleDelegate? = null

        @JvmStatic
        fun getInstance(): GameRoleDelegate {
            var instance = mInstance
            if (instance != null) {
                return instance
            }
            instance = GameRoleDelegate()
            mInstance = instance
            return instance
        }
    }

    /**
     * A fresh report on each call, so values set for one report never leak into the next.
     */
    fun onUpLoadRole(): UpLoadRoleBean = UpLoadRoleBean()
}

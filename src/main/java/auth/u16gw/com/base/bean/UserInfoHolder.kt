/*
 * Lazily created single holder for the current login and accumulated role parameters.
 */
package auth.u16gw.com.base.bean

class UserInfoHolder private constructor() {

    companion object {

        private var mHolder: UserInfoHolder? = null

        @JvmStatic
        fun getInstance(): UserInfoHolder {
            if (mHolder != null) return mHolder!!
            mHolder = UserInfoHolder()
            return mHolder!!
        }

    }

    var logInUser: LogInUser? = null
        set(value) {
            // Assigning a user decrypts its token at once, so later getToken calls return the
            // cached value; null skips this.
            field = value
            field?.refreshToken()
        }

    val roleInfoParam: MutableMap<String, Any> = mutableMapOf()

    fun putAllRoleInfo(mParam: Map<String, Any>) {
        roleInfoParam.putAll(mParam)
    }
}

package auth.u16gw.com.base.apply

import com.google.gson.annotations.SerializedName

/**
 * The /config reply: backgrounds, pay-screen texts, the guest-login switch and the gift-bag tabs.
 */
data class GameConfigBean(
    @SerializedName("googlePayNews") val googlePayNews: Int = 0,
    @SerializedName("gameBackground") val gameBackground: String? = null,
    @SerializedName("sdkBackGround") val sdkBackGround: String? = null,
    @SerializedName("gamePackageDes") val gamePackageDes: String? = null,
    @SerializedName("companyInformation") val companyInformation: String? = null,
    @SerializedName("isTourist_2") private val tourist2: Boolean = false,
    // Tab order of the gift-bag centre; a null list shows no tabs.
    @SerializedName("buttonConfigLs") val buttonConfigLs: List<ButtonConfig>? = null,
) {
    /**
     * Whether the login screen offers guest login.
     */
    fun isTourist_2(): Boolean = tourist2

    /**
     * One gift-bag tab: id is the page id (1 gift, 2 service, 3 charge, 4 profile, 100 square).
     */
    data class ButtonConfig(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("isOnHide") val isOnHide: Boolean = false,
    )
}

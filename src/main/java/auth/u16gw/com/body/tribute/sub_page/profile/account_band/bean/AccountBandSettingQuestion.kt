/*
 * Gson-mapped question entry whose id, title and description are all non-null strings in Kotlin.
 */
package auth.u16gw.com.body.tribute.sub_page.profile.account_band.bean

import com.google.gson.annotations.SerializedName

data class AccountBandSettingQuestion(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
)

/*
 * Gson-mapped payload holding two optional lists, account binding entries and question entries,
 * each null when its key is missing.
 */
package auth.u16gw.com.body.tribute.sub_page.profile.account_band.bean

import com.google.gson.annotations.SerializedName

data class AccountBandSettingData(
    @SerializedName("list") val list: List<AccountBandSettingList>? = null,
    @SerializedName("questionList") val questionList: List<AccountBandSettingQuestion>? = null
)

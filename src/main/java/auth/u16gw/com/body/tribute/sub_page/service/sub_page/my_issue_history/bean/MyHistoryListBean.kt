package auth.u16gw.com.body.tribute.sub_page.service.sub_page.my_issue_history.bean

import com.google.gson.annotations.SerializedName

/**
 * One page of "/serviceWorkOrderList".
 */
data class MyHistoryListBean(
    @SerializedName("list") val list: List<MyHistoryBean>?
)

/*
 * The search response body. The list defaults to null, and IssueSearchHolder checks it before use.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue.bean

import com.google.gson.annotations.SerializedName

data class IssueSearchListBean(
    @SerializedName("list") val list:List<IssueSearchBean>?=null
)

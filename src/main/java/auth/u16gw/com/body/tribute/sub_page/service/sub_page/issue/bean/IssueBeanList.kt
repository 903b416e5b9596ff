/*
 * A Gson wrapper for a "list" array of IssueBean, which may be null.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue.bean

import com.google.gson.annotations.SerializedName

data class IssueBeanList (
    @SerializedName("list") val list:List<IssueBean>?
)

/*
 * A question record that Gson fills from the question_id, title and description keys.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue.bean

import com.google.gson.annotations.SerializedName

data class IssueBean(
    @SerializedName("question_id") val question_id:String,
    @SerializedName("title") val title:String,
    @SerializedName("description") val description:String

)

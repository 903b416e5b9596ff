/*
 * A search hit with an id and a title. toString returns the title, so list rows show the title
 * text.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue.bean

import com.google.gson.annotations.SerializedName

data class IssueSearchBean(
    @SerializedName("question_id") val question_id: String,
    @SerializedName("title") val title:String
){
    override fun toString(): String {
        return this.title
    }
}

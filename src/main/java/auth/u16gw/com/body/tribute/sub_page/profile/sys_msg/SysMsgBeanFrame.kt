/*
 * Wraps a Gson-parsed page of system messages under the JSON key list.
 */
package auth.u16gw.com.body.tribute.sub_page.profile.sys_msg

import com.google.gson.annotations.SerializedName

data class SysMsgBeanFrame(
    @SerializedName("list")
    val list: List<SysMsgBean>
)

/*
 * Gson model wrapping contact entries: text content that defaults to empty, plus an optional list
 * of entries.
 */
package auth.u16gw.com.body.ring_up.viewholder

import com.google.gson.annotations.SerializedName

data class ContactServerBeanWrapper(
    @field:SerializedName("content") var content: String = "",
    @field:SerializedName("list") var list: List<ContactServerBean>? = null
)

/*
 * Gson model for one contact entry, reading the JSON keys images, name and description into
 * strings.
 */
package auth.u16gw.com.body.ring_up.viewholder

import com.google.gson.annotations.SerializedName

data class ContactServerBean(
    @field:SerializedName("images") val images: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("description") val description: String
)

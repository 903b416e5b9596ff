/*
 * Wraps the banner entries found under the "list" key.
 */
package auth.u16gw.com.body.tribute.sub_page.bag.bean

import com.google.gson.annotations.SerializedName

data class GiftBannerBeanLs(
    @SerializedName("list")
    val list: List<GiftBannerBean>
)

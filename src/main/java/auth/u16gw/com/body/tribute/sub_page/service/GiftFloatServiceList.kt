package auth.u16gw.com.body.tribute.sub_page.service

import auth.u16gw.com.body.tribute.sub_page.bag.bean.GiftBannerBean

import com.google.gson.annotations.SerializedName

/**
 * The "/serviceMainList" answer: the entries, and the banner images shown above them.
 */
data class GiftFloatServiceList(
    @SerializedName("list") val list: List<GiftFloatServiceItemList>?,
    @SerializedName("banner") val banner: List<GiftBannerBean>?
)

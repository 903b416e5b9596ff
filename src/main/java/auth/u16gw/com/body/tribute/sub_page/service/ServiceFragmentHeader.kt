/*
 * Builds the service list's header from an inflated layout holding a banner. The banner gets a
 * circle indicator and an adapter once, at construction, and the surrounding frame stays hidden
 * until onShowImg receives images. The adapter starts empty and is filled only through onShowImg.
 */
package auth.u16gw.com.body.tribute.sub_page.service

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import auth.u16gw.com.R
import auth.u16gw.com.body.tribute.sub_page.JssCircleIndicator
import auth.u16gw.com.body.tribute.sub_page.bag.GiftBagHeaderAdapter
import auth.u16gw.com.body.tribute.sub_page.bag.bean.GiftBannerBean

import com.youth.banner.Banner

/**
 * List header of the service home: a banner of images, hidden while there is none.
 */
class ServiceFragmentHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val mFrame: View
    private val mBanner: Banner<GiftBannerBean, GiftBagHeaderAdapter>
    /**
     * Property initializers and init run in declaration order, so this adapter exists before init
     * hands it to the banner.
     */
    private val mAdapter = GiftBagHeaderAdapter(mutableListOf(), context)

    init {
        inflate(context, R.layout.main_service_fragment_header, this)
        mFrame = findViewById(R.id.mBag)
        mBanner = findViewById(R.id.mBanner)
        mBanner.setIndicator(JssCircleIndicator(context)
            .onNormalColor(R.color.gift_bag_banner_normal_color)
            .onSelectedColor(R.color.gift_bag_banner_selected_color)
            .onNormalWidth(R.dimen.gift_bag_banner_normal_width)
            .onSelectedWidth(R.dimen.gift_bag_banner_selected_width)
            .onIndicatorSpace(R.dimen.gift_bag_banner_indicator_space))
        mBanner.setAdapter(mAdapter)
        // Hidden from the start, so the header takes no room before the first answer arrives.
        mFrame.visibility = View.GONE
    }

    fun onShowImg(banner: List<GiftBannerBean>?) {
        mAdapter.addAll(banner)
        // Visibility follows only this call's list: a null or empty list hides the frame even if
        // an earlier call added images.
        mFrame.visibility = if (banner.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/*
 * Builds the banner header that sits above the gift list. Its init inflates the header layout,
 * styles the circle indicator and attaches a GiftBagHeaderAdapter that starts with no pages. The
 * fragment fills that adapter through getAdapter().addAll and shows or hides the whole header with
 * setBannerVisibility.
 */
package auth.u16gw.com.body.tribute.sub_page.bag

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import auth.u16gw.com.R
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.tribute.sub_page.JssCircleIndicator
import auth.u16gw.com.body.tribute.sub_page.bag.bean.GiftBannerBean

import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig

class GiftBagFragmentHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle){

    private lateinit var mFrame: LinearLayout
    private lateinit var mBanner: Banner<GiftBannerBean, GiftBagHeaderAdapter>
    private lateinit var mAdapter: GiftBagHeaderAdapter

    init {
        inflate(context, R.layout.main_gift_bag_fragment_header, this)
        mFrame = findViewById(R.id.mBag)
        mBanner = findViewById(R.id.mBanner)
        // The adapter starts with an empty list, so the banner has no pages until addAll is
        // called.
        mAdapter = GiftBagHeaderAdapter(mutableListOf(), context)
        //设置指示器
        mBanner.setIndicator(JssCircleIndicator(context)
            .onNormalColor(R.color.gift_bag_banner_normal_color)
            .onSelectedColor(R.color.gift_bag_banner_selected_color)
            .onNormalWidth(R.dimen.gift_bag_banner_normal_width)
            .onSelectedWidth(R.dimen.gift_bag_banner_selected_width)
            .onIndicatorSpace(R.dimen.gift_bag_banner_indicator_space)
            .onMargins(IndicatorConfig.Margins(
                0,
                0,
                0,
                U16gwSDK.context.resources.getDimension(R.dimen.gift_bag_banner_margins).toInt()
            )))
        //注册适配器
        mBanner.setAdapter(mAdapter)
    }

    /**
     * Both the mBag container and the banner take the same value, so hiding one always hides the
     * other as well.
     */
    fun setBannerVisibility(visibility: Int) {
        mFrame.visibility = visibility
        mBanner.visibility = visibility
    }

    fun getAdapter(): GiftBagHeaderAdapter? = mAdapter
}

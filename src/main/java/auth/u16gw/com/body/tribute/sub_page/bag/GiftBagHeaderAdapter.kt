/*
 * Supplies the banner pages: one full-size image per GiftBannerBean, loaded from its images URL.
 * Taps on a page go to the ItemClick that was set. addAll swaps in a whole new list and redraws
 * every page.
 */
package auth.u16gw.com.body.tribute.sub_page.bag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.netUrl
import auth.u16gw.com.body.tribute.sub_page.bag.bean.GiftBannerBean

import com.youth.banner.adapter.BannerAdapter

class GiftBagHeaderAdapter(
    data: MutableList<GiftBannerBean>,
    val context: Context
) : BannerAdapter<GiftBannerBean, GiftBagHeaderAdapter.GiftBagHeaderViewHolder>(data) {

    /**
     * Stays null until setItemClick is called. Taps made before that are ignored by the ?. call.
     */
    private var mItemClick: ItemClick? = null
    private var layoutInflater: LayoutInflater? = null

    init {
        // The inflater is fetched once here from the context and reused for every page.
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }


    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): GiftBagHeaderViewHolder {
        val inflate = layoutInflater?.inflate(
            R.layout.main_gift_bag_fragment_header_list_item,
            parent,
            false
        ) ?: View(context)
        // Every page is forced to MATCH_PARENT in both directions, so each image fills the banner.
        inflate.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return GiftBagHeaderViewHolder(view = inflate)
    }

    /**
     * 将数据填充
     */
    fun addAll(newData: Collection<GiftBannerBean>?) {
        // The old pages are cleared first, so a null newData leaves the banner empty.
        // notifyDataSetChanged then rebinds every page.
        mDatas.clear()
        newData?.let { mDatas.addAll(newData) }
        notifyDataSetChanged()
    }

    override fun onBindView(
        holder: GiftBagHeaderViewHolder?,
        data: GiftBannerBean?,
        position: Int,
        size: Int
    ) {
        // A null images field is passed to netUrl as "". The click listener is set again on each
        // bind, so it always carries the bean bound to that page.
        holder?.imageView?.netUrl(data?.images.orEmpty())
        holder?.imageView?.setOnClickListener {
            mItemClick?.onItemClick(data)
        }
    }

    /**
     * Passing null removes the listener, and after that taps do nothing.
     */
    fun setItemClick(itemClick: ItemClick?) {
        mItemClick = itemClick
    }

    class GiftBagHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.mImage)
    }

    /**
     * Receives the bean of the tapped page, which can be null.
     */
    interface ItemClick {
        fun onItemClick(bean: GiftBannerBean?)
    }
}

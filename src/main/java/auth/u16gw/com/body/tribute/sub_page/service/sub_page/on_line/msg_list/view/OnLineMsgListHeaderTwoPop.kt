/*
 * Popup body for the header: it shows the full title and every media image of an OnLineBean.
 * setData fills the views, and the close control calls onClose, which the owner sets, so closing
 * does nothing until onClose is assigned.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.inflate
import auth.u16gw.com.base.gadgets.xview.XGridLayout
import auth.u16gw.com.base.gadgets.xview.adapter.CommAdapter
import auth.u16gw.com.base.gadgets.xview.adapter.XViewHolder
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean.OnLineBean

class OnLineMsgListHeaderTwoPop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val closeText: TextView
    private val mExtraFra: View
    private val mExtra: XGridLayout
    private val mTitleTxt: TextView
    private val mExtraAdapter: CommAdapter<String>

    /**
     * The owner sets this after construction; OnLineMsgListHeaderTwo sets it to dismiss its
     * PopupWindow, since this view cannot remove itself.
     */
    var onClose: (() -> Unit)? = null

    companion object {
        private const val TAG = "OnLineMsgListHeaderTwoP"
    }

    init {
        inflate(this, R.layout.main_on_line_msg_list_header_two_pop, true)
        closeText = findViewById(R.id.main_close_text)
        mExtraFra = findViewById(R.id.main_extraFra)
        mExtra = findViewById(R.id.main_extra)
        mTitleTxt = findViewById(R.id.mTitleTxt)

        mExtraAdapter = object : CommAdapter<String>(context, R.layout.main_on_line_msg_list_header_two_sub_pop) {
            override fun onBind(binder: XViewHolder, info: String, position: Int) {
                binder.image(R.id.image, info)
            }
        }
        mExtra.setAdapter(mExtraAdapter)
        // No limit on the grid, unlike the header, whose limit is the media count.
        mExtra.setMaxItem(Int.MAX_VALUE)
        closeText.setOnClickListener {
            doClose()
        }
    }

    private fun doClose() {
        onClose?.invoke()
    }

    fun setData(info: OnLineBean?) {
        mTitleTxt.text = info?.content ?: ""
        val mediaLs = info?.mediaLs() ?: emptyList()
        mExtraAdapter.replaceAll(mediaLs)
        // The media frame is only ever hidden here; when media are present, it keeps whatever
        // visibility it already has.
        if (mediaLs.isEmpty()){
            mExtraFra.visibility = View.GONE
        }
    }

}

/*
 * Header for an online message list that shows queue text, a title in a LineTextView and a grid of
 * media images from an OnLineBean. It also offers an open control that shows the full content in a
 * popup. update() stores the bean and fills the views. The title's line-count callback and
 * update() both decide whether the open control is shown, using the shared picEmpty and
 * textViewLines. Tapping the control or the content frame opens a popup built from the last stored
 * bean, and updateState swaps visibility with a second instance of this header.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.inflate
import auth.u16gw.com.base.gadgets.xview.XGridLayout
import auth.u16gw.com.base.gadgets.xview.adapter.CommAdapter
import auth.u16gw.com.base.gadgets.xview.adapter.XViewHolder
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.bean.OnLineBean

import com.blankj.utilcode.util.SizeUtils

class OnLineMsgListHeaderTwo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val headerRoot: View
    private val mContentFra: View
    private val mWaitingTxt: TextView
    private val openText: TextView
    private val mExtraFra: View
    private val mExtra: XGridLayout
    private val mTitleTxt: LineTextView
    private var info: OnLineBean? = null
    /**
     * Set by update(); true when the bean has no media.
     */
    private var picEmpty = false
    private val mExtraAdapter: CommAdapter<String>
    /**
     * Starts at 1, so until the title reports its line count, the open control depends on the
     * pictures alone.
     */
    private var textViewLines = 1

    init {
        inflate(this, R.layout.main_on_line_msg_list_header_two, true)
        headerRoot = findViewById(R.id.headerRoot)
        mContentFra = findViewById(R.id.mContentFra)
        mWaitingTxt = findViewById(R.id.mWaitingTxt)
        openText = findViewById(R.id.main_open_text)
        mExtraFra = findViewById(R.id.main_extraFra)
        mExtra = findViewById(R.id.main_extra)
        mTitleTxt = findViewById(R.id.mTitleTxt)
        // The line count is only known after layout, so the open control is re-evaluated here as
        // well as in update().
        mTitleTxt.setLineCountChange {
            textViewLines = it
            // The open control is hidden only for content with no pictures and at most one line of
            // text; update() and doOpen() apply the same rule.
            if (picEmpty && it <= 1) {
                openText.visibility = View.GONE
            } else {
                openText.visibility = View.VISIBLE
            }
        }
        mExtraAdapter = object : CommAdapter<String>(context, R.layout.main_on_line_msg_list_header_two_sub) {
            override fun onBind(binder: XViewHolder, info: String, position: Int) {
                binder.image(R.id.image, info)
            }
        }
        mExtra.setAdapter(mExtraAdapter)

        openText.setOnClickListener {
            doOpen()
        }

        mContentFra.setOnClickListener {
            doOpen()
        }
    }

    private fun doOpen() {
        // With no pictures and at most one line of text there is nothing more to show, so no popup
        // opens.
        if (picEmpty && textViewLines <= 1) {

        } else {
            showPop()
        }
    }

    private fun showPop() {
        val pop = OnLineMsgListHeaderTwoPop(context)
        pop.setData(info)
        // The popup is as wide as the content frame and wraps its height; pop.onClose lets the
        // popup's own close control dismiss it.
        val popWindow = PopupWindow(pop, mContentFra.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        pop.onClose = {
            popWindow.dismiss()
        }
        popWindow.isOutsideTouchable = true
        popWindow.isTouchable = true
        popWindow.setBackgroundDrawable(ColorDrawable(0))
        popWindow.animationStyle = android.R.style.Animation_Toast
        // A y offset of minus the frame height moves the popup up from below the frame to its top,
        // so the popup covers the frame.
        popWindow.showAsDropDown(mContentFra, 0, -mContentFra.height, Gravity.TOP)
    }


    fun onFixed() {
        mWaitingTxt.visibility = View.GONE
        headerRoot.setBackgroundResource(R.color.j_bg_color)
        val dp2px = SizeUtils.dp2px(16f)
        headerRoot.setPadding(dp2px, 0, dp2px, 0)
    }

    fun update(info: OnLineBean?) {
        this.info = info

        val onWaiting = info?.onWaiting()
        // Only an explicit false hides the waiting text; null info or true leaves its visibility
        // as it was.
        if (onWaiting == false) {
            mWaitingTxt.visibility = View.GONE
        }

        mWaitingTxt.text = info?.queueContent ?: ""

        mTitleTxt.text = info?.content ?: ""

        val mediaLs = info?.mediaLs() ?: emptyList()
        mExtraAdapter.replaceAll(mediaLs)
        // The grid limit equals the media count, so every image is laid out.
        mExtra.setMaxItem(mediaLs.size)
        picEmpty = mediaLs.isEmpty()
        if (picEmpty) {
            mExtraFra.visibility = View.GONE
        } else {
            mExtraFra.visibility = View.VISIBLE
        }
        if (picEmpty && textViewLines <= 1) {
            openText.visibility = View.GONE
        } else {
            openText.visibility = View.VISIBLE
        }
    }

    fun contentFraHeight() = mContentFra.height

    fun updateState(mHeaderTarget: OnLineMsgListHeaderTwo?) {
        // Nothing happens when the target is already hidden and this header is visible. Otherwise
        // the target becomes INVISIBLE, which keeps its space, and this header becomes visible. A
        // null target falls into the second branch, so only this header is shown.
        if (((mHeaderTarget?.visibility == View.INVISIBLE) || (mHeaderTarget?.visibility == View.GONE)) && (visibility == View.VISIBLE)) {
            //不需要处理

        } else {
            mHeaderTarget?.visibility = View.INVISIBLE
            visibility = View.VISIBLE
        }
    }

}

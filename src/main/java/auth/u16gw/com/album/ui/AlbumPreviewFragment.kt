/*
 * Shows checked files as full pages in a horizontal pager, with a check in the header and a strip
 * of thumbnails in the footer. The list is copied from the parent AlbumPanelNode's request when
 * the fragment is created, so unchecking a file leaves its page in place. showPage is the one
 * place that moves currentIndex and syncs the check mark and thumbnail highlight. It runs whether
 * the page changes by a swipe, a thumbnail tap or a refresh.
 */
package auth.u16gw.com.album.ui

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import auth.u16gw.com.R
import auth.u16gw.com.album.bean.AlbumFile
import auth.u16gw.com.album.bean.FunctionBean
import auth.u16gw.com.album.interfaces.AlbumPanelNode
import auth.u16gw.com.album.utils.setImageLocalUrl
import auth.u16gw.com.base.SimpleListFragment
import auth.u16gw.com.base.recycler.JssBaseQuickAdapter
import auth.u16gw.com.base.recycler.JssBaseViewHolder

/**
 * Pages through the files checked when it opened, one per page from currentIndex. The header's
 * check unchecks or rechecks the shown file in funBean.checkedFiles and tells mChangedListener; the
 * footer's strip of thumbnails jumps to a page.
 */
open class AlbumPreviewFragment : SimpleListFragment<AlbumFile>() {

    companion object {
        @JvmStatic
        fun newInstance(): AlbumPreviewFragment = AlbumPreviewFragment()
    }

    /**
     * onNetRequest reads this to pick the page shown after a load, and showPage then keeps it at
     * the page on screen.
     */
    var currentIndex: Int = 0

    private var mChangedListener: (() -> Unit)? = null
    private var funBean: FunctionBean? = null
    private val mFiles = ArrayList<AlbumFile>()

    private var mCheckStatus: View? = null
    private var mThumbAdapter: JssBaseQuickAdapter<AlbumFile>? = null

    fun setOnChangedListener(listener: () -> Unit) {
        mChangedListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEnableLoadMore(false)
        setAlwaysRefresh(false)
        // Without an AlbumPanelNode parent, funBean stays null, the list is empty and checks
        // change nothing.
        funBean = (parentFragment as? AlbumPanelNode)?.functionBean
        // Pages follow the set's iteration order, which for a LinkedHashSet is the order in which
        // files were checked.
        funBean?.checkedFiles?.let { mFiles.addAll(it) }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        PagerSnapHelper().attachToRecyclerView(mRecyclerView)
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // Runs only once scrolling is at rest. Mid-snap no page may be completely visible,
                // which gives NO_POSITION and is skipped.
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (position != RecyclerView.NO_POSITION) showPage(position)
            }
        })

        getHeaderFixed()?.removeAllViews()
        addFixedHeader(R.layout.album_fragment_preview_header)
        getHeaderFixed()?.findViewById<View>(R.id.mToolbar)?.setOnClickListener { pop() }
        mCheckStatus = getHeaderFixed()?.findViewById(R.id.mPreViewCheckStatus)
        mCheckStatus?.setOnClickListener { toggleCurrent() }

        getFooterFixed()?.removeAllViews()
        addFixedFoot(R.layout.album_fragment_preview_footer)
        val thumbs = getFooterFixed()?.findViewById<RecyclerView>(R.id.selected_List)
        thumbs?.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false)
        mThumbAdapter = object : JssBaseQuickAdapter<AlbumFile>(R.layout.album_fragment_preview_footer_list_item, mFiles) {
            override fun convert(holder: JssBaseViewHolder, item: AlbumFile) {
                holder.setImageLocalUrl(R.id.preViewImg, item.path)
                    .setViewVisible(R.id.selectedCover, holder.layoutPosition == currentIndex)
            }
        }
        // scrollToPosition does not pass through a scroll-state change to idle, so the page is
        // synced directly.
        mThumbAdapter?.setOnItemClickListener { _, _, position ->
            mRecyclerView?.scrollToPosition(position)
            showPage(position)
        }
        thumbs?.adapter = mThumbAdapter
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false)

    override fun getItemLayout(): Int = R.layout.album_fragment_preview_item

    override fun convertItem(holder: JssBaseViewHolder?, item: AlbumFile) {
        holder?.setImageLocalUrl(R.id.preViewImg, item.path)
    }

    override fun onNetRequest() {
        loadListData(ArrayList(mFiles))
        mRecyclerView?.scrollToPosition(currentIndex)
        showPage(currentIndex)
    }

    private fun showPage(position: Int) {
        currentIndex = position
        // A position outside the list shows the check as off.
        mCheckStatus?.isSelected = mFiles.getOrNull(position)?.isChecked ?: false
        // Every thumbnail is rebound so the highlight leaves the old page and lands on the new
        // one.
        mThumbAdapter?.notifyDataSetChanged()
    }

    private fun toggleCurrent() {
        val item = mFiles.getOrNull(currentIndex) ?: return
        item.isChecked = !item.isChecked
        // AlbumFile matches by path, so remove drops the set's entry even when that entry is a
        // different object for the same file.
        if (item.isChecked) funBean?.checkedFiles?.add(item) else funBean?.checkedFiles?.remove(item)
        mCheckStatus?.isSelected = item.isChecked
        // Called after every toggle, with the set already updated.
        mChangedListener?.invoke()
    }

    override fun onBackPressedSupport(): Boolean {
        // Back pops only this preview and reports the press as handled.
        pop()
        return true
    }
}

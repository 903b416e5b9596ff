/*
 * Shows a horizontal row of picture slots for a send form, lets the user pick one album image per
 * tap into a slot, and uploads the picked paths. Slots are adapter items, and a null item is an
 * empty slot. initView and clear both fill the adapter with maxPicCount nulls, so the other
 * methods can scan a fixed run of slots. mCurrentAlbumFiles holds the files now shown, so the same
 * file is not placed twice. attachFragment is handed to the album call, and its lifecycleScope is
 * handed to the upload.
 */
package auth.u16gw.com.neck.view_holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import auth.u16gw.com.R
import auth.u16gw.com.album.Album
import auth.u16gw.com.album.bean.AlbumFile
import auth.u16gw.com.album.utils.setImageLocalUrl
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.base.recycler.JssBaseQuickAdapter
import auth.u16gw.com.base.recycler.JssBaseViewHolder
import auth.u16gw.com.neck.common_util.UploadImgUtil

import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

import kotlin.math.abs

class MyIssueSendViewHolder(context: Context, mParentView: ViewGroup) :
    AbsViewHolder(context, mParentView), OnItemChildClickListener {
    /**
     * Host fragment set by the caller. The album picker is executed on it and the upload runs in
     * its lifecycleScope.
     */
    var attachFragment: JPlayBaseFragment? = null
    private var mImageLs: RecyclerView? = null
    private var mAdapter: JssBaseQuickAdapter<AlbumFile>? = null
    override fun initView() {
        mImageLs = mContentView?.findViewById(R.id.mImageLs)
        mImageLs?.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        mImageLs?.setHasFixedSize(true)
        mAdapter = object :
            JssBaseQuickAdapter<AlbumFile>(R.layout.chanel_my_issue_send_fragment_item_album) {
            override fun convert(
                holder: JssBaseViewHolder?,
                item: AlbumFile?
            ) {
                super.convert(holder, item)
                onItemConvert(holder, item)
            }
        }
        // Pre-fills null placeholders so every slot exists and can be tapped. With a maximum of 3
        // the row starts as [null, null, null].
        val maxSize = maxPicCount()
        var index = 0
        while (index < maxSize) {
            mAdapter?.addData(null)
            index++
        }
        mImageLs?.adapter = mAdapter
        // Both the delete icon and the picture area of an item report their clicks to
        // onItemChildClick.
        mAdapter?.addChildClickViewIds(R.id.mDelete, R.id.my_send_issue_pic)
        mAdapter?.setOnItemChildClickListener(this)
    }

    private fun onItemConvert(
        holder: JssBaseViewHolder?,
        item: AlbumFile?
    ) {
        // A null item hides the mPic view, and a non-null item loads its local path into it.
        holder?.setJsVisible(R.id.mPic, item != null)
            ?.setImageLocalUrl(R.id.mPic, item?.path)
    }

    private fun maxPicCount(): Int {
        return 3
    }

    override fun getLayoutId(): Int {
        return R.layout.chanel_my_issue_send_view_holder
    }

    override fun layoutParams(): FrameLayout.LayoutParams {
        val frameLayoutParams = super.layoutParams()
        frameLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        frameLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        return frameLayoutParams
    }

    /**
     * Files currently placed in slots, kept in insertion order. A picked file is only placed if
     * the set accepts it as new.
     */
    private val mCurrentAlbumFiles: MutableSet<AlbumFile> = LinkedHashSet()
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.mDelete -> {
            }
            R.id.my_send_issue_pic -> if (DebouncingUtils.isValid(view)) {
                // 是否还可用
                val currentAvailableImgSize = currentAvailableCount()
                if (currentAvailableImgSize <= 0) {
                    return
                }
                // Opens the album for a single image. The result is handled in onSuccess and is
                // keyed to the tapped position.
                Album.getInstance().multipleImageAlbum(false)
                    .setMaxSelectCount(1)
                    .onSuccess { result ->
                        result?.forEach {
                            if (mCurrentAlbumFiles.add(it)) {
                                // Tapping a filled slot replaces its file and removes the old file
                                // from the set. Tapping an empty slot fills the first empty slot
                                // instead. For example, tapping slot 2 of [a, null, null] puts the
                                // new file in slot 1.
                                if (null != mAdapter?.getItem(position)) {
                                    mCurrentAlbumFiles.remove(
                                        mAdapter?.getItem(
                                            position
                                        )
                                    )
                                    mAdapter?.setData(position, it)
                                } else {
                                    val nullIndex = nullIndex()
                                    if (nullIndex >= 0) {
                                        mAdapter?.setData(nullIndex, it)
                                    } else {
                                        mAdapter?.setData(position, it)
                                    }
                                }
                            }
                        }
                    }
                    .execute(attachFragment)
            }
        }
    }

    /**
     * Returns the gap between the maximum and the filled count. With 1 of 3 filled it gives 2, and
     * with all 3 filled it gives 0, which makes the click handler return before opening the album.
     */
    private fun currentAvailableCount(): Int {
        val maxSize = maxPicCount()
        return maxSize.let { abs(getImgSize() - it) }
    }

    /**
     * Scans slots left to right and returns the first null one, or -1 when every slot is filled.
     */
    private fun nullIndex(): Int {
        val itemCount = mAdapter?.itemCount ?: 0
        for (index in 0 until itemCount) {
            if (null == mAdapter?.getItem(index)) {
                return index
            }
        }
        return -1
    }

    /**
     * Counts the non-null slots, which is the number of pictures currently picked.
     */
    fun getImgSize(): Int {
        val itemCount = mAdapter?.itemCount ?: 0
        var size = 0
        for (index in 0 until itemCount) {
            if (null != mAdapter?.getItem(index)) {
                size++
            }
        }
        return size
    }

    /**
     * Empties the adapter and the picked-file set, then rebuilds the null placeholders so the row
     * returns to its initial empty slots.
     */
    fun clear() {
        mAdapter?.clears()
        mCurrentAlbumFiles.clear()
        val maxSize = maxPicCount()
        var index = 0
        while (index < maxSize) {
            mAdapter?.addData(null)
            index++
        }
    }

    /**
     * Collects the paths of filled slots in slot order, using an empty string for a missing path,
     * and uploads them. The callback gets the results only when at least as many come back as were
     * sent; otherwise it gets an empty list. For example, 3 paths sent and 2 results returned
     * gives an empty list.
     */
    fun uploadImg(res: (ls: List<String>) -> Unit) {
        val ls: MutableList<String> = ArrayList()
        val itemCount = mAdapter?.itemCount ?: 0
        for (index in 0 until itemCount) {
            val item = mAdapter?.getItem(index)
            if (item != null) {
                val file = (item.path ?: "")
                ls.add(file)
            }
        }
        UploadImgUtil.instance.onUploadImg(mContext, ls, attachFragment?.lifecycleScope) {
            if (it.size >= ls.size) {
                res.invoke(it)
            } else {
                res.invoke(emptyList())
            }
        }
    }
}

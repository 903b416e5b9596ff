/*
 * Lets the user fill a fixed row of picture slots from the album, one image per tap, and later
 * upload every filled slot. The adapter's items are the slots, and mCurrentAlbumFiles mirrors the
 * files placed in them so one file cannot fill two slots. The picker's success callback decides
 * which slot a picked file lands in. getImgSize and nullIndex scan the slots, and clear puts the
 * empty slots back.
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
import kotlin.math.absoluteValue

/**
 * A horizontal row of maxPicCount() image slots. A null item marks an empty slot.
 */
class ChargeFragmentFooterViewHolder(context: Context, mParentView: ViewGroup) : AbsViewHolder(context, mParentView), OnItemChildClickListener {
    private var mImageLs: RecyclerView? = null

    private var mAdapter: JssBaseQuickAdapter<AlbumFile>? = null

    override fun getLayoutId() = R.layout.chanel_charge_fragment_footer_view_holder

    var mCallback:(()->Unit)?= null
    var attachFragment: JPlayBaseFragment? =null//关联
    /**
     * Its add result decides whether a picked file is new, so a file must be removed from it
     * whenever that file leaves a slot.
     */
    private val mCurrentAlbumFiles = mutableSetOf<AlbumFile>()
    override fun initView() {
        mImageLs = mContentView?.findViewById(R.id.mImageLs)
        mImageLs?.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mImageLs?.setHasFixedSize(true)
        mAdapter = object : JssBaseQuickAdapter<AlbumFile>(R.layout.chanel_charge_fragment_money_type_albun) {
            override fun convert(holder: JssBaseViewHolder?, item: AlbumFile?) {
                super.convert(holder, item)
                onItemConvert(holder, item)
            }
        }
        // These null items are the empty slots that nullIndex, getImgSize and the tap handler
        // index into.
        for (i in 0 until maxPicCount()){
            mAdapter?.addData(null)
        }

        mImageLs?.adapter = mAdapter
        mAdapter?.also {
            it.addChildClickViewIds(R.id.mDelete, R.id.my_send_issue_pic)
            it.setOnItemChildClickListener(this)
        }

    }

    private fun onItemConvert(holder: JssBaseViewHolder?, item: AlbumFile?){
        // The picture is shown only for a filled slot; an empty slot gets a null path.
        holder?.setJsVisible(R.id.mPic, item != null)

            ?.setImageLocalUrl(R.id.mPic, item?.path)
    }

    override fun layoutParams(): FrameLayout.LayoutParams {
        val layoutParams = super.layoutParams()
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        return layoutParams
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when(view.id){
            R.id.mDelete ->{

            }
            R.id.my_send_issue_pic ->{
                if (DebouncingUtils.isValid(view)){
                    // With 5 slots all filled, this returns 0 and the tap ends before the picker
                    // opens, so even replacing a filled slot needs one empty slot.
                    if (currentAvailableCount() <= 0)// 已经达到了最大限制
                        return
                    Album.getInstance().multipleImageAlbum(false)
                        .setMaxSelectCount(1)
                        .onSuccess {
                            it?.forEach { file ->
                                if (mCurrentAlbumFiles.add(file)){
                                    // The tapped slot is filled, so its old file leaves the set
                                    // before being overwritten.
                                    if (mAdapter?.getItem(position) != null){// 当前已有替换内容 并 删除
                                        mAdapter?.getItem(position)?.also { lastItem->
                                            mCurrentAlbumFiles.remove(lastItem)
                                        }
                                        mAdapter?.setData(position,file)
                                    }else{
                                        // 找到下一个为null的位置,准备插入item
                                        val nullIndex = nullIndex()
                                        if (nullIndex >= 0){
                                            mAdapter?.setData(nullIndex,file)
                                        }else{
                                            mAdapter?.setData(position,file)
                                        }
                                    }
                                }
                            }
                        }
                        .execute(attachFragment)
                }
            }
        }
    }

    private fun currentAvailableCount() : Int{
        val maxImg = maxPicCount()
        // With maxPicCount() slots this equals max minus filled; for example, 2 filled of 5 gives
        // |2 - 5| = 3.
        return (getImgSize() - maxImg).absoluteValue
    }

    private fun nullIndex() : Int{
        val itemCount = mAdapter?.itemCount ?: 0
        for (index in 0 until itemCount){
            if (mAdapter?.getItem(index) == null)
                return index
        }
        return -1
    }

    fun getImgSize() : Int{
        val itemCount = mAdapter?.itemCount ?: 0
        var index = 0
        for (position in 0 until itemCount){
            if ( mAdapter?.getItem(position)!= null)
                index ++
        }
        return index
    }

    /**
     * Empty slots are re-added after clearing so the row keeps maxPicCount() positions for later
     * scans.
     */
    fun clear() {
        mAdapter?.clears()
        mCurrentAlbumFiles.clear()
        for (i in 0 until maxPicCount()){
            mAdapter?.addData(null)
        }
    }

    /**
     * Paths are collected in slot order, with a null path sent as an empty string. res receives
     * the results only if there are at least as many results as paths, and otherwise an empty
     * list. For example, 3 paths with 2 results gives emptyList(). With no filled slots, any
     * result list is passed through.
     */
    fun uploadImg(res:((List<String>)->Unit)){
        val paths = mutableListOf<String>()
        val itemCount = mAdapter?.itemCount ?: 0
        for (position in 0 until itemCount){
            val item = mAdapter?.getItem(position)
            if (item != null){
                paths.add(item.path ?: "")
            }
        }
        UploadImgUtil.instance.onUploadImg(mContext, paths,attachFragment?.lifecycleScope){
            if ( it.size >= paths.size){ // 表示图片上传成功
                res( it)
            }else{
                res( emptyList())
            }
        }
    }
    private fun maxPicCount(): Int
    {
        return maxPicItem
    }

    companion object{
        private const val maxPicItem = 5

        private const val TAG = "ChargeFragmentFooterVie"

    }
}

/*
 * Shows local media as a four-column grid from which the user picks up to a configured number of
 * files, with a folder switcher in the footer and confirm and preview buttons. onCreate reads the
 * selection settings from a parent AlbumPanelNode, and onInitView builds the fixed header, footer
 * and folder panel. onNetRequest shows the loading state and asks MediaSuspendingTask for folders,
 * whose callback hands them to reloadData to fill the grid. Checking a cell updates mCheckItem and
 * copies it into funBean.checkedFiles, the set that the preview screens and the rescan broadcast
 * read back. The receiver registered in onCreate is unregistered in onDestroy.
 */
package auth.u16gw.com.album.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import auth.u16gw.com.R
import auth.u16gw.com.album.bean.AlbumFile
import auth.u16gw.com.album.bean.AlbumFolder
import auth.u16gw.com.album.bean.FunctionBean
import auth.u16gw.com.album.global.AlbumAppGlobals
import auth.u16gw.com.album.interfaces.AlbumPanelNode
import auth.u16gw.com.album.media_reader.task.MediaSuspendingTask
import auth.u16gw.com.album.utils.setImageLocalUrl
import auth.u16gw.com.album.utils.setVideoLocalUrl
import auth.u16gw.com.album.view.AlbumFolderLayout
import auth.u16gw.com.base.SimpleListFragment
import auth.u16gw.com.base.apply.decoration.GridSpacingItemDecoration
import auth.u16gw.com.base.gadgets.loading_layout.LoadingLayout
import auth.u16gw.com.base.global.SevenWAppGlobals
import auth.u16gw.com.base.recycler.JssBaseViewHolder

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import auth.u16gw.com.album.utils.localUrl

/**
 * Acts as the folder selector for its own AlbumFolderFragment and handles both the checkbox child
 * clicks in the grid and the footer and camera clicks.
 */
class AlbumFragment : SimpleListFragment<AlbumFile>(), OnItemChildClickListener, View.OnClickListener,
    AlbumFolderFragment.AlbumFolderSelector {
    /**
     * Holds the last folder list from a scan; currentFolder indexes into it, and copies of it are
     * handed to the folder panel and to reloadData.
     */
    private val mAlbumFolderData: MutableList<AlbumFolder> = ArrayList<AlbumFolder>()

    companion object {
        private const val TAG = "AlbumFragment"

        @JvmStatic
        fun newInstance(): AlbumFragment {
            val bundle = Bundle()
            val fragment = AlbumFragment()
            fragment.arguments = bundle
            return fragment
        }

        private const val TAG_ID = 1000

    }

    /**
     * Used by both the GridLayoutManager and the spacing decoration, so the spacing always matches
     * the column count.
     */
    private val spanCount = 4


    private var mToolbar: TextView? = null

    private var mCheckItemTextView: TextView? = null
    private var mPreViewTextView: TextView? = null

    private var albumFolderAvatar: ImageView? = null
    private var albumFolderName: TextView? = null
    private var albumFolderMask: AlbumFolderLayout? = null

    /**
     * The selected files, kept in step with each AlbumFile's isChecked flag; adding the same file
     * twice leaves one entry.
     */
    private val mCheckItem = HashSet<AlbumFile>()
    private var currentFolder = 0

    /**
     * Created together with this fragment and attached to the folder popup container in
     * initCenter.
     */
    private val albumFolderFragment: AlbumFolderFragment = AlbumFolderFragment.newInstance()

    private var funBean: FunctionBean? = null

    /**
     * Stays 1 when there is no AlbumPanelNode parent or its selectCount is null.
     */
    private var maxSelectedCount: Int = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens only for the "file_scan" action; the matching unregisterReceiver is in
        // onDestroy.
        _mActivity.registerReceiver(mFileReScan, IntentFilter("file_scan"))
        albumFolderFragment.setAlbumFolderSelector(this)

        setEnableLoadMore(false)
        setAlwaysRefresh(false)

        //从父面板获取选择配置
        val parentFragment = parentFragment
        if (parentFragment is AlbumPanelNode) {
            val functionBean = parentFragment.functionBean
            funBean = functionBean
            maxSelectedCount = functionBean?.selectCount ?: maxSelectedCount
        }

    }

    override fun addItemDecoration(): RecyclerView.ItemDecoration? {
        return GridSpacingItemDecoration(spanCount, SizeUtils.dp2px(2f), true)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Keeps the header (the camera cell) visible even when the grid has no items.
        mAdapter?.headerWithEmptyEnable = true
        initRootHeader()
        initRootFooter()
        initCenter()
        presentData()
    }

    override fun addHeaderAndFooterInList() {
        super.addHeaderAndFooterInList()
        initListHeader()
    }

    private fun presentData() {
        // For example, 2 checked out of a limit of 9 passes "2/9" to the string; both buttons are
        // disabled while nothing is checked.
        mCheckItemTextView?.text =
            _mActivity.getString(R.string.album_selector, "${mCheckItem.size}/${maxSelectedCount}")
        mCheckItemTextView?.isEnabled = mCheckItem.size > 0

        mPreViewTextView?.text =
            _mActivity.getString(R.string.album_selector_preview, mCheckItem.size.toString())
        mPreViewTextView?.isEnabled = mCheckItem.size > 0
    }

    private fun initListHeader() {
        // Only the checkbox in each cell reports child clicks, which reach onItemChildClick.
        mAdapter?.addChildClickViewIds(R.id.albumChecked)
        mAdapter?.setOnItemChildClickListener(this)
        // The cast of view to ViewGroup throws if the root view does not exist yet;
        // removeAllHeaderView first keeps repeated calls from stacking camera headers.
        if (funBean != null && funBean!!.isUseCamera) {
            val headerView =
                LayoutInflater.from(_mActivity).inflate(R.layout.album_fragment_list_header, view as ViewGroup, false)

            mAdapter?.removeAllHeaderView()
            mAdapter?.addHeaderView(headerView)

            val cameraCover = headerView.findViewById<ImageView>(R.id.mCameraCover)
            cameraCover.setOnClickListener(this)
            cameraCover.setImageResource(R.drawable.album_camera_icon)
        }
    }

    //中间放下拉列表
    private fun initCenter() {
        mContent?.removeAllViews()
        mContent?.visibility = View.VISIBLE

        addFixedContent(R.layout.album_fragment_folder_panel)
        albumFolderMask = mContent?.findViewById(R.id.albumFolderMask)
        // While the folder panel is open, pull-to-refresh is switched off and the folder name is
        // shown as selected.
        albumFolderMask?.setToggleListener {
            mSwipeRefreshLayout?.isEnabled = !(albumFolderMask?.isShowing ?: false)
            albumFolderName?.isSelected = albumFolderMask?.isShowing ?: false

        }

        // Falls back to container id 0 when the popup container is null.
        loadRootFragment(albumFolderMask?.albumFolderPopupMenuViews?.id ?: 0, albumFolderFragment)

    }

    private fun initRootHeader() {

        getHeaderFixed()?.removeAllViews()
        addFixedHeader(R.layout.album_fragment_root_header)

        mToolbar = getHeaderFixed()?.findViewById(R.id.mToolbar)
        mToolbar?.let {
            // A null or unrecognised mediaType gives the generic file title.
            val title = when (funBean?.mediaType) {
                "all" -> AlbumAppGlobals.getContext().getString(R.string.album_media)
                "image" -> AlbumAppGlobals.getContext().getString(R.string.album_pic)
                "video" -> AlbumAppGlobals.getContext().getString(R.string.album_video)
                else -> AlbumAppGlobals.getContext().getString(R.string.album_file)
            }
            it.text = title
        }

        mToolbar?.setOnClickListener {
            onBackPressedSupport()
        }

        mCheckItemTextView = getHeaderFixed()?.findViewById(R.id.mCheckItemTextView)
        mCheckItemTextView?.setOnClickListener {
            // Hands the checked files to the success callback as a list in HashSet iteration
            // order, not selection order, then closes the parent panel.
            funBean?.successCallback?.onSuccess(mCheckItem.toTypedArray().toList())
            (parentFragment as? AlbumPanelNode)?.finish()
        }

    }

    private fun initRootFooter() {

        getFooterFixed()?.removeAllViews()
        addFixedFoot(R.layout.album_fragment_root_footer)

        mPreViewTextView = getFooterFixed()?.findViewById(R.id.mPreViewTextView)
        albumFolderAvatar = getFooterFixed()?.findViewById(R.id.albumFolderAvatar)
        albumFolderName = getFooterFixed()?.findViewById<TextView>(R.id.albumFolderName)
        getFooterFixed()?.findViewById<View>(R.id.albumFolderLayout)?.setOnClickListener(this)
        mPreViewTextView?.setOnClickListener {
            // Only "image" opens the image preview; "video", "all" and any other type open the
            // video preview.
            if (mCheckItem.isEmpty()) return@setOnClickListener

            if (funBean?.mediaType == "image") {
                val fragment = AlbumPreviewFragment.newInstance()
                fragment.currentIndex = 0
                // The preview edits the shared checkedFiles set, so on change the local selection
                // is rebuilt from it and the whole grid redrawn.
                fragment.setOnChangedListener {
                    mCheckItem.clear()
                    funBean?.checkedFiles?.apply {
                        mCheckItem.addAll(this)
                    }
                    mAdapter?.notifyDataSetChanged()
                    presentData()
                }
                supportDelegate.start(fragment)

            } else {
                val fragment = AlbumVideoPreviewFragment.newInstance()
                fragment.currentIndex = 0
                fragment.setOnChangedListener {
                    mCheckItem.clear()
                    funBean?.checkedFiles?.apply {
                        mCheckItem.addAll(this)
                    }
                    mAdapter?.notifyDataSetChanged()
                    presentData()
                }
                supportDelegate.start(fragment)
            }


        }
    }

    private fun loadMedia() {
        MediaSuspendingTask.getInstance()
            .getMediaList(lifecycleScope, funBean) {
                mLoading?.showContent()
                reloadData(it)
            }
    }

    override fun preEmptyView() {

        val view = getEmptyListView()
        val stateLayout = view?.findViewById<LoadingLayout>(R.id.mStateLayout)
        // A null or unrecognised mediaType uses the same "no media" text as "all".
        val mediaType = funBean?.mediaType
        stateLayout?.setMEmptyText(
            when (mediaType) {
                "all" -> AlbumAppGlobals.getContext().getString(R.string.album_no_media)
                "image" -> AlbumAppGlobals.getContext().getString(R.string.album_no_img)
                "video" -> AlbumAppGlobals.getContext().getString(R.string.album_no_video)
                else -> AlbumAppGlobals.getContext().getString(R.string.album_no_media)
            }
        )
        stateLayout?.showEmpty()
    }

    private fun reloadData(it: Collection<AlbumFolder>) {
        mAlbumFolderData.clear()
        mAlbumFolderData.addAll(it)
        // currentFolder indexes the freshly loaded list: a rescan with fewer folders goes back to the
        // first one, and a scan with none shows an empty folder.
        if (currentFolder >= mAlbumFolderData.size) currentFolder = 0
        // An empty scan produces an empty placeholder folder, so the grid is cleared instead of
        // keeping old items.
        val albumFolder = mAlbumFolderData.getOrNull(currentFolder) ?: AlbumFolder(null)
        loadListData(albumFolder.albumFiles)

        // "#" is passed as the cover path when the folder has no files.
        albumFolderAvatar?.localUrl(
            if (albumFolder.albumFiles.isEmpty())
                "#"
            else
                albumFolder.albumFiles[0].path
        )
        albumFolderName?.text = albumFolder.name

        Log.d(TAG, "reloadData:${mAlbumFolderData.size}")
        // Both branches hide the same views, because size <= 1 also covers the empty case. The
        // footer, folder panel and confirm button appear only when there are two or more folders,
        // and appear again when a rescan finds more.
        when {
            mAlbumFolderData.isEmpty() -> {
                getFooterFixed()?.visibility = View.GONE
                mContent?.visibility = View.GONE
                mCheckItemTextView?.visibility = View.GONE
            }
            mAlbumFolderData.size <= 1 -> {
                getFooterFixed()?.visibility = View.GONE
                mContent?.visibility = View.GONE
                mCheckItemTextView?.visibility = View.GONE
            }
            else -> {
                getFooterFixed()?.visibility = View.VISIBLE
                mContent?.visibility = View.VISIBLE
                mCheckItemTextView?.visibility = View.VISIBLE
            }
        }
    }


    override fun onBackPressedSupport(): Boolean {
        val parentFragment = parentFragment
        // Back first closes an open folder panel, otherwise it goes to the parent panel; it always
        // returns true, so the press is always consumed here.
        if (albumFolderMask?.isShowing == true) {
            albumFolderMask?.toggle()
        } else if (parentFragment is AlbumPanelNode) {
            parentFragment.onBackPressed()
        }
        return true
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(_mActivity, spanCount)
    }

    override fun getItemLayout(): Int {
        return R.layout.album_fragment_item
    }

    override fun convertItem(holder: JssBaseViewHolder?, item: AlbumFile) {
        // Videos and images use different cover loaders; both show the formatted file size, and
        // isChecked drives the overlay and the checkbox.
        if (item.mediaType == AlbumFile.TYPE_VIDEO) {
            holder?.setVideoLocalUrl(R.id.bg_cover, item.path)
                ?.setText(R.id.mSizeTv, Formatter.formatFileSize(SevenWAppGlobals.getContext(), item.size))
                ?.setViewVisible(R.id.selectedCover, item.isChecked)
                ?.setViewSelect(R.id.albumChecked, item.isChecked)
        } else {
            holder?.setImageLocalUrl(R.id.bg_cover, item.path)
                ?.setText(R.id.mSizeTv, Formatter.formatFileSize(SevenWAppGlobals.getContext(), item.size))
                ?.setViewVisible(R.id.selectedCover, item.isChecked)
                ?.setViewSelect(R.id.albumChecked, item.isChecked)
        }


    }


    //加载本地媒体
    override fun onNetRequest() {
        mLoading?.showLoading()
        loadMedia()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.albumChecked) {
            val item = mAdapter?.getItem(position)

            // For example, with a limit of 3 and 3 checked, tapping a fourth unchecked file shows
            // the limit toast and stops, while unchecking a checked one is still allowed.
            if (mCheckItem.size >= maxSelectedCount && item != null && !item.isChecked) {
                Toast.makeText(_mActivity, "最多选${maxSelectedCount}", Toast.LENGTH_SHORT).show()
                return
            }

            if (item != null) {
                item.isChecked = !item.isChecked
            }
            if (item != null && item.isChecked) {
                mCheckItem.add(item)
            } else if (item != null) {
                mCheckItem.remove(item)
            }

            // Mirrors the selection into the shared set that the preview screens and the rescan
            // receiver read back.
            funBean?.checkedFiles?.apply {
                clear()
                addAll(mCheckItem)
            }

            presentData()
            // position counts only data items, so the header count is added: with the camera
            // header present, item 0 is adapter row 1.
            mAdapter?.notifyItemChanged(position + (mAdapter?.headerLayoutCount ?: 0))

        }


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mCameraCover -> {
            }


            // Opens or closes the panel and gives it a copy of the folders along with the current
            // index to mark.
            R.id.albumFolderLayout -> {
                albumFolderMask?.toggle()
                val albumFolders: ArrayList<AlbumFolder> = ArrayList<AlbumFolder>()
                albumFolders.addAll(mAlbumFolderData)
                albumFolderFragment.loadListData(albumFolders, currentFolder)
            }
        }
    }

    override fun onFolderSelected(position: Int) {
        // Picking the folder already shown returns early, so the panel stays open.
        if (currentFolder == position) return

        // currentFolder is set before reloadData, which then reads the new index to choose the
        // folder to show.
        currentFolder = position
        val albumFolders: ArrayList<AlbumFolder> = ArrayList<AlbumFolder>()
        albumFolders.addAll(mAlbumFolderData)

        reloadData(albumFolders)
        albumFolderMask?.toggle()
    }

    //文件重新扫描
    private val mFileReScan = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d(TAG, "onReceive: ")
            when (intent?.action) {
                "file_scan" -> {
                    // The selection is rebuilt from the shared set; checkedFiles is read with a
                    // plain apply, so this may be null and an empty set is used instead.
                    setLoaded(false)
                    mCheckItem.clear()
                    funBean?.checkedFiles.apply {
                        mCheckItem.addAll(this ?: emptySet())
                    }
                    presentData()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        _mActivity.unregisterReceiver(mFileReScan)
    }
}

/*
 * Lists album folders, each with a thumbnail of its first file, its name and file count, and a
 * marker on the current folder. loadListData stores a copy of the folders and the current index,
 * and each refresh rebinds from that copy. Taps are passed on by position.
 */
package auth.u16gw.com.album.ui

import android.os.Bundle
import android.view.View

import auth.u16gw.com.R
import auth.u16gw.com.album.bean.AlbumFolder
import auth.u16gw.com.album.utils.setImageLocalUrl
import auth.u16gw.com.base.SimpleListFragment
import auth.u16gw.com.base.recycler.JssBaseViewHolder

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * The folder list in AlbumFolderLayout's panel. AlbumFragment hands it the folders and the current
 * one; a tap reports the folder's index to the selector.
 */
class AlbumFolderFragment : SimpleListFragment<AlbumFolder>() {

    interface AlbumFolderSelector {
        fun onFolderSelected(position: Int)
    }

    companion object {
        @JvmStatic
        fun newInstance(): AlbumFolderFragment = AlbumFolderFragment()
    }

    private var albumFolderSelector: AlbumFolderSelector? = null
    private val mFolders = ArrayList<AlbumFolder>()
    private var currentIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEnableLoadMore(false)
        setAlwaysRefresh(false)
    }

    fun setAlbumFolderSelector(selector: AlbumFolderSelector?) {
        albumFolderSelector = selector
    }

    /**
     * The folders are copied, so later changes to the caller's list don't show until this is
     * called again.
     */
    fun loadListData(folders: ArrayList<AlbumFolder>, currentIndex: Int) {
        mFolders.clear()
        mFolders.addAll(folders)
        this.currentIndex = currentIndex
        onNetRequest()
    }

    override fun getItemLayout(): Int = R.layout.album_folder_fragment_item_layout

    override fun convertItem(holder: JssBaseViewHolder?, item: AlbumFolder) {
        // An empty folder gets "#" as its thumbnail path. The marker is matched by identity with
        // mFolders[currentIndex], so an index out of range marks no folder.
        holder?.setImageLocalUrl(R.id.albumFolderAvatar, item.albumFiles.firstOrNull()?.path ?: "#")
            ?.setText(R.id.albumFolderName, "${item.name}(${item.albumFiles.size})")
            ?.setViewVisible(R.id.albumFolderSelector, item === mFolders.getOrNull(currentIndex))
    }

    override fun onNetRequest() {
        loadListData(ArrayList(mFolders))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // currentIndex is not changed here; the marker moves only through another loadListData
        // call.
        albumFolderSelector?.onFolderSelected(position)
    }
}

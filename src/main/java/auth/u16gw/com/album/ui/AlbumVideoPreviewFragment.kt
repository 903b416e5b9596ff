/*
 * Replaces the preview's pages with video players, binding each page's player to the file's path
 * and loading the video's first frame as the poster. The check and the thumbnails work as in
 * AlbumPreviewFragment.
 */
package auth.u16gw.com.album.ui

import auth.u16gw.com.R
import auth.u16gw.com.album.bean.AlbumFile
import auth.u16gw.com.album.utils.localVideoUrl
import auth.u16gw.com.base.recycler.JssBaseViewHolder

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

/**
 * AlbumPreviewFragment for videos: each page is a player with the video's first frame as poster.
 */
class AlbumVideoPreviewFragment : AlbumPreviewFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): AlbumVideoPreviewFragment = AlbumVideoPreviewFragment()
    }

    override fun getItemLayout(): Int = R.layout.album_fragment_video_preview_item

    override fun convertItem(holder: JssBaseViewHolder?, item: AlbumFile) {
        holder?.getView<JzvdStd>(R.id.mVideo)?.apply {
            setUp(item.path, "")
            posterImageView.localVideoUrl(item.path)
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Releases every Jzvd player, not only this fragment's, whenever the fragment is hidden.
        Jzvd.releaseAllVideos()
    }
}

package auth.u16gw.com.album

import auth.u16gw.com.album.bean.AlbumFile
import auth.u16gw.com.album.bean.FunctionBean
import auth.u16gw.com.album.ui.AlbumPanelFragment
import auth.u16gw.com.base.JPlayBaseFragment

/**
 * Entry to the album: pick the kind of request, set it up on the builder, then execute it from a
 * fragment. The checked files reach onSuccess when the player confirms.
 */
class Album private constructor() {

    companion object {
        private val instance = Album()

        @JvmStatic
        fun getInstance(): Album = instance
    }

    fun singleImage(useCamera: Boolean): Builder = Builder("image", 1, useCamera)

    fun singleVideo(): Builder = Builder("video", 1, false)

    /** Several images; the count comes from setMaxSelectCount (1 if unset). */
    fun multipleImageAlbum(useCamera: Boolean): Builder = Builder("image", null, useCamera)

    class Builder internal constructor(mediaType: String, selectCount: Int?, useCamera: Boolean) {
        private val functionBean = FunctionBean().apply {
            this.mediaType = mediaType
            this.selectCount = selectCount
            this.isUseCamera = useCamera
        }

        fun setMaxSelectCount(count: Int): Builder {
            functionBean.selectCount = count
            return this
        }

        fun filterVisibility(visibility: Boolean): Builder {
            functionBean.filterVisibility = visibility
            return this
        }

        fun videoMaxSizeFilter(filter: (Long) -> Boolean): Builder {
            functionBean.videoMaxSizeFilter = filter
            return this
        }

        fun videoTypeFilter(filter: (String) -> Boolean): Builder {
            functionBean.videoTypeFilter = filter
            return this
        }

        fun onSuccess(callback: (List<AlbumFile>) -> Unit): Builder {
            functionBean.successCallback = FunctionBean.SuccessCallback(callback)
            return this
        }

        /** Opens the album over the given fragment; nothing opens without one. */
        fun execute(fragment: JPlayBaseFragment?) {
            fragment?.start(AlbumPanelFragment.newInstance(functionBean))
        }
    }
}

package auth.u16gw.com.album.bean

/**
 * One album request: what to list, how many may be checked, the filters and where the result goes.
 * The album's screens share it through AlbumPanelNode.
 */
class FunctionBean {
    /** "all", "image" or "video". */
    var mediaType: String? = null
    var selectCount: Int? = null
    var isUseCamera: Boolean = false

    /** Whether files that a filter drops stay listed. */
    var filterVisibility: Boolean = true

    /** true = drop a video of this size (bytes). */
    var videoMaxSizeFilter: ((Long) -> Boolean)? = null

    /** true = drop a video of this MIME type. */
    var videoTypeFilter: ((String) -> Boolean)? = null

    /** The checked files, kept in step by the grid and the previews. */
    var checkedFiles: MutableSet<AlbumFile>? = LinkedHashSet()

    var successCallback: SuccessCallback? = null

    fun interface SuccessCallback {
        fun onSuccess(result: List<AlbumFile>)
    }
}

package auth.u16gw.com.album.bean

/**
 * One image or video of the device. Two files are the same file when their paths match, so sets of
 * checked files hold each path once whatever the checked state.
 */
class AlbumFile(
    val path: String?,
    val size: Long,
    /** 1 = image, 2 = video. */
    val mediaType: Int
) {
    var isChecked: Boolean = false

    override fun equals(other: Any?): Boolean = other is AlbumFile && other.path == path

    override fun hashCode(): Int = path?.hashCode() ?: 0

    companion object {
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2
    }
}

package auth.u16gw.com.album.bean

/**
 * A folder of media; the first folder of a scan is the "all" folder.
 */
class AlbumFolder(val name: String?) {
    val albumFiles: MutableList<AlbumFile> = ArrayList()
}

/*
 * Scans MediaStore for the album. readFolders queries images, videos or both according to the
 * request's mediaType and merges the rows newest first. It marks a file checked when the request's
 * checked set holds its path, then groups the files into an all folder followed by one folder per
 * bucket. getMediaList runs that scan on the IO dispatcher inside the caller's scope and delivers
 * the list on the main thread.
 */
package auth.u16gw.com.album.media_reader.task

import android.net.Uri
import android.provider.MediaStore

import auth.u16gw.com.R
import auth.u16gw.com.album.bean.AlbumFile
import auth.u16gw.com.album.bean.AlbumFolder
import auth.u16gw.com.album.bean.FunctionBean
import auth.u16gw.com.album.global.AlbumAppGlobals

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads the device's images and videos from MediaStore off the main thread and hands back folders on
 * the main thread: first the "all" folder (newest first), then one folder per MediaStore bucket.
 */
class MediaSuspendingTask private constructor() {

    companion object {
        private val instance = MediaSuspendingTask()

        @JvmStatic
        fun getInstance(): MediaSuspendingTask = instance

        /**
         * query reads these columns by position: 0 is path, 1 size, 2 MIME type, 3 date added and
         * 4 bucket name.
         */
        private val PROJECTION = arrayOf(
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        )
    }

    private class Row(val file: AlbumFile, val bucket: String?, val added: Long)

    /**
     * The scan runs in scope, so it ends with the screen that asked for it. cb always gets at least
     * the "all" folder.
     */
    fun getMediaList(scope: CoroutineScope, funBean: FunctionBean?, cb: (Collection<AlbumFolder>) -> Unit) {
        scope.launch(Dispatchers.Main) {
            // If scope is cancelled before the scan ends, cb is never called.
            val folders = withContext(Dispatchers.IO) { readFolders(funBean) }
            cb(folders)
        }
    }

    private fun readFolders(funBean: FunctionBean?): List<AlbumFolder> {
        val mediaType = funBean?.mediaType
        val rows = ArrayList<Row>()
        // A null or "all" mediaType queries both images and videos.
        if (mediaType != "video")
            rows.addAll(query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, AlbumFile.TYPE_IMAGE, funBean))
        if (mediaType != "image")
            rows.addAll(query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, AlbumFile.TYPE_VIDEO, funBean))
        // Each query comes back sorted by date, but the merged list must be sorted again to
        // interleave images and videos.
        rows.sortByDescending { it.added }

        val checked = funBean?.checkedFiles
        val context = AlbumAppGlobals.getContext()
        val all = AlbumFolder(
            context.getString(
                when (mediaType) {
                    "image" -> R.string.album_all_images
                    "video" -> R.string.album_all_videos
                    else -> R.string.album_all_images_videos
                }
            )
        )
        val buckets = LinkedHashMap<String?, AlbumFolder>()
        for (row in rows) {
            // Each scan makes new AlbumFile objects, so the checked flag is restored from the set,
            // which matches files by path.
            row.file.isChecked = checked?.contains(row.file) == true
            all.albumFiles.add(row.file)
            // Buckets keep the order in which they first appear, so the one holding the newest
            // file comes first. Files with no bucket name share one folder named null.
            buckets.getOrPut(row.bucket) { AlbumFolder(row.bucket) }.albumFiles.add(row.file)
        }
        return listOf(all) + buckets.values
    }

    private fun query(uri: Uri, type: Int, funBean: FunctionBean?): List<Row> {
        val rows = ArrayList<Row>()
        val cursor = AlbumAppGlobals.getContext().contentResolver
            .query(uri, PROJECTION, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")
            ?: return rows
        cursor.use {
            while (it.moveToNext()) {
                val path = it.getString(0)
                val size = it.getLong(1)
                val mime = it.getString(2) ?: ""
                if (path.isNullOrEmpty()) continue
                // Video filters apply only when filterVisibility is false; otherwise filtered
                // videos stay listed. A null MIME type reaches videoTypeFilter as an empty string.
                if (type == AlbumFile.TYPE_VIDEO && funBean?.filterVisibility == false) {
                    if (funBean.videoMaxSizeFilter?.invoke(size) == true) continue
                    if (funBean.videoTypeFilter?.invoke(mime) == true) continue
                }
                rows.add(Row(AlbumFile(path, size, type), it.getString(4), it.getLong(3)))
            }
        }
        return rows
    }
}

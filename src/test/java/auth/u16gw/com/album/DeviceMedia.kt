/*
 * A ContentProvider serves as the device's MediaStore in tests. install swaps the shared item list
 * and registers a new provider under MediaStore's authority, so the album's later queries read
 * those items. query picks images or videos by the queried uri. It keeps the items whose MIME type
 * starts with that kind and returns them as MatrixCursor rows in the requested column order.
 * Inserts, deletes and updates change nothing.
 */
package auth.u16gw.com.album

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
import android.provider.MediaStore.MediaColumns.DATA
import android.provider.MediaStore.MediaColumns.DATE_ADDED
import android.provider.MediaStore.MediaColumns.MIME_TYPE
import android.provider.MediaStore.MediaColumns.SIZE
import org.robolectric.Robolectric
import java.io.File

/** The device's MediaStore as the app sees it in tests: the images and videos a test [install]s. */
class DeviceMedia : ContentProvider() {
    /** One file on the device; a video when its type is video/. */
    class Item(val path: String, val mime: String, val added: Long, val bucket: String, val size: Long = File(path).length())

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        // Only the external image and video uris match; any other uri leaves kind null, so the
        // cursor has columns but no rows.
        val kind = when (uri) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI -> "image/"
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI -> "video/"
            else -> null
        }
        // A projection naming a column this provider lacks gets null in that cell, e.g. [DATA,
        // "_id"] gives rows of [path, null].
        val columns = projection ?: arrayOf(DATA, SIZE, MIME_TYPE, DATE_ADDED, BUCKET_DISPLAY_NAME)
        val cursor = MatrixCursor(columns)
        // selection and sortOrder are ignored and items keep their install order, so any sorting
        // by date shown in the grid comes from the caller.
        items.filter { kind != null && it.mime.startsWith(kind) }.forEach { item ->
            val row = mapOf(DATA to item.path, SIZE to item.size, MIME_TYPE to item.mime, DATE_ADDED to item.added,
                BUCKET_DISPLAY_NAME to item.bucket)
            // Mapping over columns keeps each row aligned with the cursor's columns in whatever
            // order the projection lists them.
            cursor.addRow(columns.map { row[it] })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        /**
         * Shared by every provider instance, so each query reads the list from the latest install.
         */
        private var items = emptyList<Item>()

        /** Puts [files] on the device, in place of the ones before. */
        fun install(vararg files: Item) {
            items = files.toList()
            // The list is set before the provider is created, so the new provider serves the new
            // items from its first query.
            Robolectric.buildContentProvider(DeviceMedia::class.java).create(MediaStore.AUTHORITY)
        }
    }
}

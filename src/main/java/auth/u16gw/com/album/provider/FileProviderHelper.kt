package auth.u16gw.com.album.provider

import android.net.Uri

import androidx.core.content.FileProvider

import auth.u16gw.com.album.global.AlbumAppGlobals

import java.io.File

/**
 * content:// URIs for the app's own files, served by the FileProvider that the manifest declares at
 * "<package>.fileprovider" (paths in res/xml/album_file_paths.xml), so other apps may open them.
 */
object FileProviderHelper {
    @JvmStatic
    fun getUriForFile(file: File): Uri {
        val context = AlbumAppGlobals.getContext()
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }
}

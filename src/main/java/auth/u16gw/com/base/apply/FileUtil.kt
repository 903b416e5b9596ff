package auth.u16gw.com.base.apply

import android.webkit.MimeTypeMap

import java.io.File

object FileUtil {
    /**
     * The text after the last dot of the file name, without the dot; "" when the name has none.
     */
    @JvmStatic
    fun getFileExtension(path: String): String {
        val name = path.substringAfterLast(File.separatorChar)
        return if (name.contains('.')) name.substringAfterLast('.') else ""
    }

    /**
     * The MIME type for the file's extension, or any type when the extension is unknown.
     */
    @JvmStatic
    fun getMIMEType(file: File): String {
        val extension = getFileExtension(file.name).lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
    }
}

/*
 * Opens a local file in another app through a FileProvider URI, with the MIME type worked out from
 * the file.
 */
package auth.u16gw.com.body.util

import android.content.Intent

import auth.u16gw.com.album.provider.FileProviderHelper
import auth.u16gw.com.base.apply.FileUtil
import auth.u16gw.com.base.global.SevenWAppGlobals

import java.io.File

object FileUtils {

    fun openFile(mFile: File) {
        val formFileUri = FileProviderHelper.getUriForFile(mFile)
        val context = SevenWAppGlobals.getContext()
        val intent = Intent("android.intent.action.VIEW")
        // Needed because the global context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Lets the receiving app read the content URI even though the file stays private to this
        // app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(formFileUri, FileUtil.getMIMEType(mFile))
        context.startActivity(intent)
    }

}

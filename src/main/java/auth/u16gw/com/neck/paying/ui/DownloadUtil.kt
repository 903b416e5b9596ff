/*
 * Saves a base64 PNG or JPEG data URL as an image file in the app's cache directory and reports
 * the outcome to an OnDownloadListener. Callers set the URL and listener on the shared instance
 * through the chained setters, then call download. Every saved file is remembered, so
 * deleteTargetFile can remove them later. A URL that is not a data URL is never fetched: the
 * listener is told it succeeded, with a null file.
 */
package auth.u16gw.com.neck.paying.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Base64
import android.webkit.URLUtil

import auth.u16gw.com.base.global.SevenWAppGlobals

import com.blankj.utilcode.util.FileUtils

import java.io.File
import java.io.FileOutputStream

import okhttp3.OkHttpClient

class DownloadUtil private constructor() {

    /**
     * The listener and URL stay set between calls because callers share one instance, so each
     * setter replaces the earlier caller's value.
     */
    private var mListener:OnDownloadListener? = null

    private val mClient = OkHttpClient()

    private var mUrl = ""

    private val base64Png = "data:image/png;base64,"
    private val base64Jpeg = "data:image/jpeg;base64,"

    private val mTargetFileList = mutableListOf<File>()

    companion object {
        private var mDownloadUtil: DownloadUtil? = null

        fun getInstance(): DownloadUtil {
            // Creates the instance on the first call and returns that same object on every later
            // call.
            return mDownloadUtil ?: DownloadUtil().also { mDownloadUtil = it }
        }
    }

    fun download() {
        // An empty URL returns at once, and no callback of any kind reaches the listener.
        if (mUrl.isEmpty()) {
            return
        } else {
            if (URLUtil.isDataUrl(mUrl)) {
                downloadData()
            } else {
                // For example, an https link reaches this branch and yields
                // onDownloadSuccess(null), with no file written.
                mListener?.onDownloadSuccess(null)
            }
        }
    }

    private fun downloadData() {
        var baseData = ""
        // A data URL that is neither PNG nor JPEG base64, or whose payload is not base64, fails.
        if (mUrl.startsWith(base64Png) || mUrl.startsWith(base64Jpeg)) {
            baseData = if (mUrl.startsWith(base64Png)) {
                // Strips the prefix so only the payload is decoded, for example
                // "data:image/png;base64,AAAA" becomes "AAAA".
                mUrl.replace(base64Png, "")
            } else {
                mUrl.replace(base64Jpeg, "")
            }

            val fileBytes = try {
                Base64.decode(baseData, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                mListener?.onDownloadFailed()
                return
            }
            var fileName = ""
            // The name is the current time in milliseconds plus the extension, for example
            // 1700000000000.png, so two saves in the same millisecond use the same file.
            fileName = if (mUrl.startsWith(base64Png)) {
                "${System.currentTimeMillis()}.png"
            } else {
                "${System.currentTimeMillis()}.jpeg"
            }
            val file = File(getDiskCacheDir(), fileName)

            var fileOutputStream: FileOutputStream? = null
            try {
                fileOutputStream = FileOutputStream(file)
                // The bytes are decoded to a Bitmap and re-encoded at quality 100 in the matching
                // format. If they are not a decodable image, the null bitmap throws here, and the
                // catch below reports failure.
                BitmapFactory.decodeByteArray(fileBytes, 0, fileBytes.size).compress((if(mUrl.startsWith(base64Png)){
                    Bitmap.CompressFormat.PNG
                }else{Bitmap.CompressFormat.JPEG}),100,fileOutputStream)
                fileOutputStream.flush()
                // Success is reported before the file joins the list that deleteTargetFile clears
                // out.
                mListener?.onDownloadSuccess(file)
                mTargetFileList.add(file)
            } catch (e: Exception) {
                e.printStackTrace()
                mListener?.onDownloadFailed()
            } finally {
                try {
                    // The stream is closed in finally whether the write succeeded or not.
                    fileOutputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            mListener?.onDownloadFailed()
        }
    }

    private fun getDiskCacheDir(): File {
        val context = SevenWAppGlobals.getContext()
        var cachePath: File
        // The external cache is used when storage is mounted or not removable. It falls back to
        // the internal cacheDir when externalCacheDir is null.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                || !Environment.isExternalStorageRemovable()
        ) {
            cachePath = context.externalCacheDir ?: context.cacheDir
        } else {
            cachePath = context.cacheDir
        }

        return cachePath
    }

    fun deleteTargetFile() {
        // Deletes every file saved by this instance so far.
        mTargetFileList.forEach {
            FileUtils.delete(it)
        }
    }

    /**
     * Returns this so it can be chained with setUrl and download.
     */
    fun setListener(mListener: OnDownloadListener): DownloadUtil {
        this.mListener = mListener

        return this
    }

    fun setUrl(mUrl: String): DownloadUtil {
        this.mUrl = mUrl

        return this
    }
}

/*
 * Result callbacks for DownloadUtil, where success may carry a null file.
 */
package auth.u16gw.com.neck.paying.ui

import java.io.File

interface OnDownloadListener {
    fun onDownloadSuccess(file: File?)
    fun onDownloading(progress: Int)
    fun onDownloadFailed()
}

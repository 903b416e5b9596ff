/*
 * Uploads a list of local files to the server and hands back the list of remote paths through a
 * callback. Images are first compressed one at a time with Luban into a cache folder, then each
 * file is uploaded one at a time on the IO dispatcher. Video uploads skip the compression step.
 * Both steps run inside the caller's scope on the main dispatcher, so the callbacks run on the
 * main thread. If the scope is null, nothing runs and the callback is never called.
 */
package auth.u16gw.com.neck.common_util

import android.content.Context
import android.text.TextUtils
import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.global.SevenWAppGlobals
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.ISuccessJsonRaw
import com.blankj.utilcode.util.FileUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale
import org.json.JSONObject
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class UploadImgUtil private constructor() {

    /**
     * Attached to both launches. It only prints the error, so if an exception escapes a launch,
     * the res callback for that call is never invoked.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /**
     * The compressed paths come back in the same order and count as mLocalFileLs, and are then
     * passed straight to the upload step.
     */
    fun onUploadImg(
        mContext: Context,
        mLocalFileLs: List<String>,
        mScope: CoroutineScope?,
        res: (List<String>) -> Unit,
    ) {

        withCompress(mContext, mScope, mLocalFileLs) {

            uploadingImg(it, mScope) { netPathList ->
                res.invoke(netPathList)
            }
        }
    }

    fun onUpLoadVideo(
        mLocalFileLs: List<String>,
        mScope: CoroutineScope?,
        res: (List<String>) -> Unit,
    ) {
        uploadingImg(mLocalFileLs, mScope) { netPathList ->
            res.invoke(netPathList)
        }
    }

    /**
     * Each async call is awaited before the next file starts, so uploads run one at a time and
     * keep their input order. The result is all or nothing: with three files where the second
     * fails, imgPath has size 2, which is less than 3, so res gets an empty list and a toast shows
     * the last failure's message. An empty input list gives an empty result with no toast.
     */
    private fun uploadingImg(
        mLocalFileLs: List<String>,
        mScope: CoroutineScope?,
        res: (List<String>) -> Unit,
    ) {
        mScope?.launch(Dispatchers.Main + exceptionHandler) {

            val imgPath = mutableListOf<String>()
            var err =
                SevenWAppGlobals.context.getString(R.string.chanel_img_up_load_failed)

            mLocalFileLs.forEach { img ->

                val defReq = async(Dispatchers.IO) {
                    inUpLoadImg(img)
                }

                val dataFile = defReq.await()
                if (dataFile.isSuccess) {
                    imgPath.add(dataFile.mFilePath)
                } else {
                    err = dataFile.msg
                }
            }

            if (imgPath.size < mLocalFileLs.size) {
                res.invoke(emptyList())
                ToastView.toastInfo(SevenWAppGlobals.context, err)
            } else {
                res.invoke(imgPath)
            }
        }
    }

    /**
     * Turns the RestClient callbacks into a suspend call by resuming once from whichever of
     * success, error or failure fires. The uid and token go as parameters alongside the file.
     */
    private suspend fun inUpLoadImg(mFile: String) = suspendCoroutine<FileData> { cont ->

        RestClient
            .builder(DataConvert(String::class.java))
            .params("uid", UserInfo.getUserid())
            .params("token", UserInfo.getToken())
            .file(mFile)
            .url("/imagesUpload")
            .successJsonRaw(object : ISuccessJsonRaw {
                override fun onSuccess(response: String?) {
                    try {
                        // A null response becomes an empty string, which JSONObject rejects, so it
                        // falls into the catch below and is reported as a data exception.
                        onUpLoadImgParse(response ?: "") { path ->
                            cont.resume(FileData(mFilePath = path))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        cont.resume(
                            FileData(
                                isSuccess = false,
                                msg = SevenWAppGlobals.context.getString(R.string.data_exception)
                            )
                        )
                    }
                }
            })
            .error { _, msg ->
                cont.resume(FileData(isSuccess = false, msg = msg ?: ""))
            }
            .failure {
                cont.resume(
                    FileData(
                        isSuccess = false,
                        msg = SevenWAppGlobals.context.getString(R.string.data_exception)
                    )
                )
            }
            .build().upload()
    }

    /**
     * Throws if the body is not JSON or has no "info" object. A missing file_name yields an empty
     * string through optString, which the caller still counts as a success.
     */
    private fun onUpLoadImgParse(
        json: String,
        res: (String) -> Unit,
    ) {
        val jsonObj = JSONObject(json)
        val info = jsonObj.getJSONObject("info")
        val fileID = info.optString("file_id")
        val imgURL = info.optString("file_name")

        res.invoke(imgURL)
    }

    /**
     * A failed compression returns the original path, so lsReturn always has one entry per input
     * file.
     */
    private fun withCompress(
        mContext: Context,
        mScope: CoroutineScope?,
        mLocalFileLs: List<String>,
        res: (List<String>) -> Unit,
    ) {
        mScope?.launch(Dispatchers.Main + exceptionHandler) {
            val lsReturn = mutableListOf<String>()
            mLocalFileLs.forEach { it ->
                val drName = async(Dispatchers.IO) {
                    onCompressV2(mContext, it)
                }
                lsReturn.add(drName.await().mFilePath)
            }
            res.invoke(lsReturn)
        }
    }


    /**
     * Files under the ignoreBy size are not compressed, and the filter leaves empty paths and .gif
     * files out of compression.
     */
    private suspend fun onCompressV2(
        mContext: Context,
        mLocalFile: String,
    ) = suspendCoroutine<FileData> { cont ->
        Luban.with(mContext)
            .load(mLocalFile)                                   // 传入要压缩的图片
            .ignoreBy(100)                                  // 忽略不压缩图片的大小
            .setTargetDir(getPath())                        // 设置压缩后文件存储位置
            .setFocusAlpha(false)                           // 设置压缩后为RGB_565(32位减低为16位)

            .filter { path ->
                (!TextUtils.isEmpty(path) &&
                        !path.lowercase(Locale.getDefault())
                            .endsWith(".gif"))
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {
                    cont.resume(FileData(mFilePath = file.absolutePath))
                }

                // 压缩失败时沿用原图路径
                override fun onError(e: Throwable) {
                    cont.resume(FileData(mFilePath = mLocalFile))
                }
            })
            .launch()
    }

    /**
     * Creates the LuBanImage folder under the app cache if it does not exist, on every call,
     * before Luban writes to it.
     */
    private fun getPath(): String {
        val path = SevenWAppGlobals.context.cacheDir.absolutePath + "/LuBanImage/"
        val file = File(path)
        FileUtils.createOrExistsDir(file)
        return path
    }

    /**
     * The default values describe a success. Failures set isSuccess to false and carry a message
     * for the toast.
     */
    internal data class FileData(
        val mFilePath: String = "",
        val isSuccess: Boolean = true,
        val msg: String = "",
    )

    companion object {

        private const val TAG = "UploadImgUtil"

        /**
         * 线程安全的懒加载单例
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UploadImgUtil()
        }
    }
}

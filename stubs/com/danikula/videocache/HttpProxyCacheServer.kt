// Stands in for AndroidVideoCache (com.danikula:videocache), which is not served. It keeps the
// members the SDK calls: the constructor and getProxyUrl. A video is fetched into the app's cache
// once and is then played from that file.
package com.danikula.videocache

import android.content.Context

import java.io.File
import java.net.URL
import java.security.MessageDigest
import java.util.Collections
import kotlin.concurrent.thread

class HttpProxyCacheServer(context: Context) {

    private val cacheDir = File(context.cacheDir, "video-cache")
    private val fetching: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * The cached file's path once the video has been fetched; until then the url itself, while the
     * fetch runs in the background.
     */
    fun getProxyUrl(url: String): String {
        val file = cacheFile(url)
        if (file.exists()) return file.absolutePath
        if (url.startsWith("http") && fetching.add(url)) {
            thread(name = "HttpProxyCacheServer") {
                fetch(url, file)
                fetching.remove(url)
            }
        }
        return url
    }

    private fun fetch(url: String, file: File) {
        val part = File(file.path + ".download")
        try {
            cacheDir.mkdirs()
            URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
            part.renameTo(file)
        } catch (e: Exception) {
            e.printStackTrace()
            part.delete()
        }
    }

    private fun cacheFile(url: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        return File(cacheDir, digest.joinToString("") { "%02x".format(it) })
    }
}

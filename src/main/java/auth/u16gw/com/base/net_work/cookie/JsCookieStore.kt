package auth.u16gw.com.base.net_work.cookie

import java.io.File

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Keeps the cookies servers set, in memory and in the file "cookies" under dir (one
 * "url<TAB>Set-Cookie text" a line), so they outlive the process. A newer cookie of the same name,
 * domain and path replaces the older one; expired ones are dropped.
 */
class JsCookieStore(private val dir: File) : CookieJar {
    private val file = File(dir, "cookies")
    private val cookies = LinkedHashMap<String, Pair<HttpUrl, Cookie>>()
    private var loaded = false

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        load()
        cookies.forEach { this.cookies[key(it)] = url to it }
        persist()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        load()
        val now = System.currentTimeMillis()
        if (cookies.values.removeAll { it.second.expiresAt < now }) persist()
        return cookies.values.map { it.second }.filter { it.matches(url) }
    }

    private fun key(cookie: Cookie) = "${cookie.name}|${cookie.domain}|${cookie.path}"

    private fun load() {
        if (loaded) return
        loaded = true
        if (!file.exists()) return
        file.readLines().forEach { line ->
            val url = line.substringBefore('\t').toHttpUrlOrNull() ?: return@forEach
            val cookie = Cookie.parse(url, line.substringAfter('\t')) ?: return@forEach
            cookies[key(cookie)] = url to cookie
        }
    }

    private fun persist() {
        dir.mkdirs()
        file.writeText(cookies.values.filter { it.second.persistent }
            .joinToString("") { "${it.first}\t${it.second}\n" })
    }
}

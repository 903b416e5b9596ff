// Stand-in for the game's backend server, which is not rebuilt here: a plain loopback HTTP server on
// 127.0.0.1:18766 (the port the manifest's encrypted base URL names) speaking the SDK's protocol
// (survey/api.md §1-4). State (accounts, tokens, received requests, marks) lives in memory; content
// comes from backend-data.json beside this file; gameId/gameKey come from the manifest's meta-data
// (src/main/AndroidManifest.xml). Paths are relative to the project root (the working dir of tests).
//
// Public API (package auth.u16gw.stand_in):
//   StandInBackend.start() / stop()     start (no-op when running; resets state) / stop the server.
//                                       Tests: start() in @Before, stop() in @After (each Robolectric
//                                       sandbox has its own copy of this object; one left running keeps
//                                       the port), and run under flock /tmp/u16gw-18766.lock.
//   StandInBackend.reset()              reload the data file, drop accounts' changes, tokens, requests,
//                                       marks; reinstall every route set.
//   StandInBackend.route(action, signed = true) { req -> Reply }
//                                       answer an action path such as "/login" (the path after the api
//                                       prefix; "/gw/login" and "/login" both reach "/login"). A later call
//                                       for the same action replaces the handler (tests may override).
//                                       signed = false: called even without the three signed params.
//   Route files: `object XxxRoutes : StandInRoutes { override fun install() { route(...) } }` in this
//     package, one file per area; start()/reset() install each name listed in ROUTE_SETS below (names
//     not written yet are skipped), so a new area with a listed name needs no edit here.
//   Replies: ok(data, message), fail(code, message), expired(message) (code 400), page(html),
//     text(body), json(body) (a body of another shape). A route that needs a session answers `req.account ?: return@route expired()`.
//   StandInRequest: action, method, path, params (the caller's params from d), plain (all of d), uid,
//     token (plain), idfa, account (the session's Account or null), query, form, headers, body.
//   Data: data(section) -> JsonElement of backend-data.json; putData(section, json) replaces it (tests).
//   Accounts: accounts, findAccount(user), findUid(uid), addAccount(user, pass) (user: the login name,
//     which replies give as nick),
//     loginReply(account, req) -> the LogInUser data (JsonObject) with a fresh session token,
//     encrypted for req's device; expireTokens(uid) (null = all).
//   Hooks for tests: requests(), lastRequest(action), clearRequests(), mark(key, value), marked(key).
//   Crypto: encrypt/decrypt (AES/CBC, as ApiCrypter), md5; gameId, gameKey, ROOT = "http://127.0.0.1:18766".
package auth.u16gw.stand_in

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** A set of routes for one area, installed by StandInBackend (see ROUTE_SETS). */
interface StandInRoutes {
    fun install()
}

class Reply(val status: Int, val contentType: String, val body: String)

class Account(val uid: String, var user: String, var pass: String) {
    /** Anything else an area keeps for the account (binding, mobile, ...). */
    val props = HashMap<String, Any?>()
}

class StandInRequest(
    val method: String,
    val path: String,
    val action: String,
    val headers: Map<String, String>,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val body: ByteArray,
    /** The decrypted d (the client's common fields and its params); empty when the request was not signed. */
    val plain: Map<String, String>,
) {
    /** The caller's own params: d without the common fields. */
    val params: Map<String, String> = plain.filterKeys { it !in COMMON && !it.startsWith("role_info_") }
    val uid: String get() = plain["uid"].orEmpty()
    val token: String get() = plain["token"].orEmpty()
    val idfa: String get() = plain["idfa"].orEmpty()
    val account: Account? get() = StandInBackend.sessionAccount(uid, token)

    fun param(name: String): String? = params[name]

    companion object {
        val COMMON = setOf("rand", "aps", "device", "idfa", "isPhone", "imei", "phoneModel", "model",
            "androidVersion", "sdkVersion", "encrypt", "uid", "token", "time", "onlyident")
    }
}

object StandInBackend {
    const val PORT = 18766
    const val ROOT = "http://127.0.0.1:$PORT"
    private const val DATA_FILE = "stubs/auth/u16gw/stand_in/backend-data.json"
    private const val MANIFEST = "src/main/AndroidManifest.xml"

    /** Route files of this package, by object name; missing ones are skipped. */
    private val ROUTE_SETS = listOf("BootstrapRoutes", "LoginRoutes", "GiftRoutes", "ChargeRoutes",
        "ProfileRoutes", "ServiceRoutes", "PayRoutes", "RoleRoutes", "PageRoutes", "UploadRoutes", "ChatRoutes")

    private val gson = Gson()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val routes = HashMap<String, Pair<Boolean, (StandInRequest) -> Reply>>()
    private var data = JsonObject()
    private val received = ArrayList<StandInRequest>()
    private val marks = HashMap<String, Any?>()
    private val tokens = HashMap<String, String>()
    val accounts: MutableList<Account> = ArrayList()

    val gameId: String by lazy { manifestValue("U16GW_GAME_ID") }
    val gameKey: String by lazy { manifestValue("U16GW_GAME_KEY") }

    /** The prefix of every call after /api (ApiEntity.url = ROOT + apiPath). */
    val apiPath: String get() = data("apiPath")?.asString.orEmpty()

    @Synchronized
    fun start() {
        if (server != null) return
        reset()
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-backend").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0).apply {
            createContext("/") { exchange -> handle(exchange) }
            this.executor = pool
            start()
        }
        executor = pool
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    @Synchronized
    fun reset() {
        data = JsonParser.parseString(File(DATA_FILE).readText()).asJsonObject
        received.clear()
        marks.clear()
        tokens.clear()
        accounts.clear()
        data("accounts")?.asJsonArray?.forEach {
            val a = it.asJsonObject
            accounts.add(Account(a["uid"].asString, a["user"].asString, a["pass"].asString))
        }
        routes.clear()
        ROUTE_SETS.forEach { name ->
            val routeSet = try {
                Class.forName("auth.u16gw.stand_in.$name", true, javaClass.classLoader)
            } catch (e: ClassNotFoundException) {
                return@forEach
            }
            (routeSet.getField("INSTANCE").get(null) as StandInRoutes).install()
        }
    }

    @Synchronized
    fun route(action: String, signed: Boolean = true, handler: (StandInRequest) -> Reply) {
        routes[action] = signed to handler
    }

    // ---- replies ----
    fun ok(data: Any?, message: String = "ok"): Reply =
        json(mapOf("code" to 200, "message" to message, "data" to data, "success" to true))

    fun fail(code: Int, message: String): Reply =
        json(mapOf("code" to code, "message" to message, "success" to false))

    fun expired(message: String = "登录已过期，请重新登录"): Reply = fail(400, message)

    fun page(html: String): Reply = Reply(200, "text/html; charset=utf-8", html)

    fun text(body: String): Reply = Reply(200, "text/plain; charset=utf-8", body)

    fun json(body: Map<String, Any?>): Reply =
        Reply(200, "application/json; charset=utf-8", gson.toJson(body))

    // ---- data ----
    @Synchronized
    fun data(section: String): JsonElement? = data[section]

    @Synchronized
    fun putData(section: String, json: String) {
        data.add(section, JsonParser.parseString(json))
    }

    // ---- accounts and sessions ----
    @Synchronized
    fun findAccount(user: String): Account? = accounts.firstOrNull { it.user == user }

    @Synchronized
    fun findUid(uid: String): Account? = accounts.firstOrNull { it.uid == uid }

    @Synchronized
    fun addAccount(user: String, pass: String): Account {
        val uid = ((accounts.maxOfOrNull { it.uid.toLongOrNull() ?: 0 } ?: 100000) + 1).toString()
        return Account(uid, user, pass).also { accounts.add(it) }
    }

    @Synchronized
    fun sessionAccount(uid: String, token: String): Account? =
        if (token.isNotEmpty() && tokens[token] == uid) findUid(uid) else null

    /**
     * The LogInUser data for a login: the "loginUser" template of the data file with the account's uid
     * and login name as nick, and a new session token, encrypted the way LogInUser.refreshToken decrypts it.
     */
    @Synchronized
    fun loginReply(account: Account, req: StandInRequest): JsonObject {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = account.uid
        val key = md5(gameId + req.idfa).reversed()
        val iv = md5(gameKey).reversed().substring(12, 28)
        return data("loginUser")!!.deepCopy().asJsonObject.apply {
            addProperty("uid", account.uid)
            addProperty("nick", account.user)
            addProperty("token", encrypt(token, key, iv))
        }
    }

    @Synchronized
    fun expireTokens(uid: String?) {
        tokens.values.removeAll { uid == null || it == uid }
    }

    // ---- hooks ----
    @Synchronized
    fun requests(): List<StandInRequest> = ArrayList(received)

    @Synchronized
    fun lastRequest(action: String): StandInRequest? = received.lastOrNull { it.action == action }

    @Synchronized
    fun clearRequests() = received.clear()

    @Synchronized
    fun mark(key: String, value: Any?) {
        marks[key] = value
    }

    @Synchronized
    fun marked(key: String): Any? = marks[key]

    // ---- crypto (same as the SDK's ApiCrypter / MD5Util) ----
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun encrypt(text: String, key: String, iv: String): String =
        Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.toByteArray()))

    fun decrypt(text: String, key: String, iv: String): String =
        String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.getMimeDecoder().decode(text)))

    private fun cipher(mode: Int, key: String, iv: String): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        .apply { init(mode, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray())) }

    // ---- protocol ----
    private fun handle(exchange: HttpExchange) {
        val reply = try {
            answer(exchange)
        } catch (e: Exception) {
            e.printStackTrace()
            fail(500, "服务器错误: ${e.message}")
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.rawPath
        val prefix = apiPath
        val action = if (prefix.isNotEmpty() && path.startsWith("$prefix/")) path.substring(prefix.length) else path
        val body = exchange.requestBody.readBytes()
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val query = decodePairs(exchange.requestURI.rawQuery)
        val form = when {
            contentType.startsWith("application/x-www-form-urlencoded") -> decodePairs(String(body))
            contentType.startsWith("application/json") && body.isNotEmpty() ->
                JsonParser.parseString(String(body)).asJsonObject.entrySet().associate { it.key to it.value.asString }
            else -> emptyMap()
        }
        val (signed, handler) = synchronized(this) { routes[action] } ?: return Reply(404, "text/plain", "Not Found")
        val all = query + form
        val plain = signedPlain(all, listOf(action, path))
        if (plain == null && signed) return fail(401, "签名错误")
        val req = StandInRequest(exchange.requestMethod, path, action,
            exchange.requestHeaders.mapValues { it.value.joinToString(",") }, query, form, body, plain ?: emptyMap())
        synchronized(this) { received.add(req) }
        return handler(req)
    }

    private fun decodePairs(text: String?): Map<String, String> =
        if (text.isNullOrEmpty()) emptyMap() else text.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    /**
     * Finds g, s and d among the params (named gameId + M + n, the tag at M[len-1-n]), decrypts d and
     * checks s against the values in the client's order; null when absent or not matching.
     */
    fun signedPlain(params: Map<String, String>, actions: List<String>): Map<String, String>? {
        val tagged = HashMap<Char, String>()
        params.forEach { (name, value) ->
            val m = name.removePrefix(gameId).dropLast(1)
            val n = name.lastOrNull()?.digitToIntOrNull()
            if (name.startsWith(gameId) && n != null && n < m.length) tagged[m[m.length - 1 - n]] = value
        }
        val g = tagged['g'] ?: return null
        val s = tagged['s'] ?: return null
        val d = tagged['d'] ?: return null
        if (g != gameId) return null
        val plain = try {
            JsonParser.parseString(decrypt(d, md5(gameKey), md5(gameId).substring(8, 24))).asJsonObject
                .entrySet().filter { !it.value.isJsonNull }.associate { it.key to it.value.asString }
        } catch (e: Exception) {
            return null
        }
        val ascending = (plain["rand"]?.toIntOrNull() ?: 0) % 2 == 0
        for (action in actions) for (withNulls in listOf(false, true)) {
            val all = HashMap(plain)
            all["game"] = gameId
            all["key"] = gameKey
            all["action"] = action
            // Values the device had as null (channel, version, uid) are left out of d but signed as "null".
            if (withNulls) listOf("aps", "sdkVersion", "uid", "token").forEach { all.putIfAbsent(it, "null") }
            val keys = if (ascending) all.keys.sorted() else all.keys.sortedDescending()
            val src = keys.joinToString("") { all.getValue(it) }
            if (md5(Base64.getEncoder().encodeToString(src.toByteArray())).equals(s, ignoreCase = true)) return plain
        }
        return null
    }

    private fun manifestValue(name: String): String =
        Regex("""android:name="$name"\s+android:value="([^"]*)"""").find(File(MANIFEST).readText())!!.groupValues[1]
}

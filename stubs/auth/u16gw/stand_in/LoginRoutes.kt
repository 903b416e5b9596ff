// Stand-in backend routes (see StandInBackend.kt): login and account calls (survey/api.md §5, login/account):
// /login, /register, /tourist, /sms, /mobile, /resets, /loginthird, /apiNew (/token is in BootstrapRoutes),
// and TikTok's token endpoint (R.string.tiktok_token_url). Accounts are StandInBackend's; an account's mobile
// (props "mobile", also from "mobile" in the data file's accounts), guest device and third-party open ids
// are kept in its props.
package auth.u16gw.stand_in

import auth.u16gw.stand_in.StandInBackend.data
import auth.u16gw.stand_in.StandInBackend.fail
import auth.u16gw.stand_in.StandInBackend.json
import auth.u16gw.stand_in.StandInBackend.ok
import auth.u16gw.stand_in.StandInBackend.route

import java.io.File
import java.util.UUID

object LoginRoutes : StandInRoutes {
    override fun install() {
        data("accounts")?.asJsonArray?.forEach {
            val a = it.asJsonObject
            if (a.has("mobile")) StandInBackend.findUid(a["uid"].asString)?.props?.set("mobile", a["mobile"].asString)
        }
        route("/login") { req ->
            val account = StandInBackend.findAccount(req.params["user"].orEmpty())
            if (account == null || account.pass.isEmpty() || account.pass != req.params["pass"]) return@route fail(401, "账号或密码错误")
            ok(StandInBackend.loginReply(account, req))
        }
        route("/register") { req ->
            val user = req.params["user"].orEmpty()
            val pass = req.params["pass"].orEmpty()
            if (user.isEmpty() || pass.isEmpty()) return@route fail(402, "账号和密码不能为空")
            if (pass != req.params["verify"]) return@route fail(402, "两次输入的密码不一致")
            if (StandInBackend.findAccount(user) != null) return@route fail(402, "账号已存在")
            ok(StandInBackend.loginReply(StandInBackend.addAccount(user, pass), req))
        }
        // One guest account per device, with no password until /editPwd sets one.
        route("/tourist") { req ->
            val account = accountWith("guestDevice", req.idfa) { StandInBackend.addAccount("guest" + (StandInBackend.accounts.size + 1), "") }
            ok(StandInBackend.loginReply(account, req))
        }
        // An SMS code for a mobile: logged and kept for smsCode (tests read it there), never in the reply.
        route("/sms") { req ->
            val mobile = req.params["user"].orEmpty()
            val type = req.params["type"].orEmpty()
            if (mobile.isEmpty()) return@route fail(402, "请输入手机号")
            when (type) {
                "login", "reset" -> {}
                "bind" -> req.account ?: return@route StandInBackend.expired()
                else -> return@route fail(402, "未知的验证码类型")
            }
            val code = (100000..999999).random().toString()
            StandInBackend.mark("sms:$type:$mobile", code)
            println("stand-in /sms: $type code for ${req.params["sms_area"]} $mobile is $code")
            ok(mapOf("time" to 60, "type" to type))
        }
        // The account with this mobile, or a new one named by it.
        route("/mobile") { req ->
            val mobile = req.params["user"].orEmpty()
            if (!useCode(mobile, "login", req.params["code"])) return@route fail(403, "验证码错误")
            val account = accountWith("mobile", mobile) { StandInBackend.addAccount(mobile, UUID.randomUUID().toString()) }
            ok(StandInBackend.loginReply(account, req))
        }
        route("/resets") { req ->
            val mobile = req.params["user"].orEmpty()
            val pass = req.params["pass"].orEmpty()
            if (pass.isEmpty()) return@route fail(402, "请输入新密码")
            val account = synchronized(StandInBackend) { StandInBackend.accounts.firstOrNull { it.props["mobile"] == mobile } }
                ?: return@route fail(404, "该手机号未绑定账号")
            if (!useCode(mobile, "reset", req.params["code"])) return@route fail(403, "验证码错误")
            account.pass = pass
            ok("ok")
        }
        // The account that signed in with this provider's open id before, or a new one.
        route("/loginthird") { req ->
            val type = req.params["login_type"].orEmpty()
            val openId = req.params["openid_login_type"].orEmpty()
            if (type.isEmpty() || openId.isEmpty() || openId == "null") return@route fail(402, "第三方账号无效")
            val nick = req.params["nickname"].takeUnless { it.isNullOrEmpty() || it == "null" } ?: "$type${openId.takeLast(4)}"
            val account = accountWith("openid:$type", openId) {
                StandInBackend.addAccount(nick.takeIf { StandInBackend.findAccount(it) == null } ?: "$type:$openId", UUID.randomUUID().toString())
            }
            ok(StandInBackend.loginReply(account, req))
        }
        route("/apiNew") { ok(data("contact")) }
        tiktokToken()
    }

    /** The last code /sms sent to [mobile] for [type] (login, reset, bind), or null. */
    fun smsCode(mobile: String, type: String): String? = StandInBackend.marked("sms:$type:$mobile") as String?

    /** Whether [code] is the last one sent to [mobile] for [type]; a code serves once. */
    private fun useCode(mobile: String, type: String, code: String?): Boolean = synchronized(StandInBackend) {
        if (mobile.isEmpty() || code.isNullOrEmpty() || code != smsCode(mobile, type)) return false
        StandInBackend.mark("sms:$type:$mobile", null)
        true
    }

    /** The account whose props hold [key] = [value], or the one [create] adds, given that prop. */
    private fun accountWith(key: String, value: String, create: () -> Account): Account = synchronized(StandInBackend) {
        StandInBackend.accounts.firstOrNull { it.props[key] == value } ?: create().also { it.props[key] = value }
    }

    /**
     * TikTok's POST /v2/oauth/token/ for the app's client key and secret (the string resources): a form with
     * code, grant_type=authorization_code, the registered redirect_uri and the PKCE code_verifier. Answers the
     * test identity of the data file's "tiktok" section with fresh tokens, or TikTok's error struct
     * {error, error_description, log_id}. An auth code serves once.
     */
    private fun tiktokToken() {
        val usedCodes = HashSet<String>()
        route("/tiktok/v2/oauth/token/", signed = false) { req ->
            val tiktok = data("tiktok")!!.asJsonObject
            val form = req.form
            fun error(error: String, description: String) = json(mapOf("error" to error,
                "error_description" to description, "log_id" to UUID.randomUUID().toString().replace("-", "")))
            val code = form["code"].orEmpty()
            when {
                req.method != "POST" -> error("invalid_request", "Only POST is supported.")
                form["client_key"] != appString("tiktok_client_key") || form["client_secret"] != appString("tiktok_client_secret") ->
                    error("invalid_client", "Client key or secret is invalid.")
                form["grant_type"] != "authorization_code" -> error("unsupported_grant_type", "grant_type must be authorization_code.")
                code.isEmpty() || form["redirect_uri"] != tiktok["redirectUri"].asString || form["code_verifier"]?.length !in 43..128 ->
                    error("invalid_request", "The request parameters are malformed.")
                !synchronized(usedCodes) { usedCodes.add(code) } -> error("invalid_grant", "Authorization code is expired.")
                else -> json(mapOf("access_token" to "act." + UUID.randomUUID(), "expires_in" to 86400,
                    "open_id" to tiktok["openId"].asString, "refresh_expires_in" to 31536000,
                    "refresh_token" to "rft." + UUID.randomUUID(), "scope" to tiktok["scope"].asString, "token_type" to "Bearer"))
            }
        }
    }

    /** A string of the app's values (src/main/res/values/strings.xml). */
    private fun appString(name: String): String =
        Regex("""<string name="$name"[^>]*>([^<]*)</string>""").find(File("src/main/res/values/strings.xml").readText())!!.groupValues[1]
}

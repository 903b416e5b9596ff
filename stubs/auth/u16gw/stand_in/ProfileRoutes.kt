// Stand-in backend routes (see StandInBackend.kt): the profile centre's calls (survey/api.md §5 rows 22-29):
// overview, nick, password, account binding and system messages. Changes are kept on the session's Account
// (user, which is the nick, pass, props "bound" and "mobile") and show in the next answer. /sms type bind is in LoginRoutes.
package auth.u16gw.stand_in

import auth.u16gw.stand_in.StandInBackend.data
import auth.u16gw.stand_in.StandInBackend.expired
import auth.u16gw.stand_in.StandInBackend.fail
import auth.u16gw.stand_in.StandInBackend.ok
import auth.u16gw.stand_in.StandInBackend.route

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ProfileRoutes : StandInRoutes {
    private const val PAGE_SIZE = 10

    /** The third-party providers an account has bound, by lower-cased row name. */
    @Suppress("UNCHECKED_CAST")
    private fun bound(account: Account): MutableSet<String> =
        account.props.getOrPut("bound") { HashSet<String>() } as MutableSet<String>

    override fun install() {
        // The "userMainCenter" data with the account's login name as nick, and uid.
        route("/userMainCenter") { req ->
            val account = req.account ?: return@route expired()
            ok(data("userMainCenter")!!.deepCopy().asJsonObject.apply {
                addProperty("nick", account.user)
                addProperty("uid", account.uid)
            })
        }
        route("/editPwdInfo") { req ->
            val account = req.account ?: return@route expired()
            ok(mapOf("info" to mapOf("nick" to account.user, "issetPwd" to if (account.pass.isEmpty()) "0" else "1")))
        }
        // The nick is the name the account logs in with.
        route("/editAccount") { req ->
            val account = req.account ?: return@route expired()
            val nick = req.param("nick").orEmpty()
            if (req.param("pwd") != account.pass) return@route fail(401, "密码错误")
            if (nick.isEmpty()) return@route fail(402, "昵称不能为空")
            if (StandInBackend.findAccount(nick).let { it != null && it != account }) return@route fail(402, "账号已存在")
            account.user = nick
            ok("ok")
        }
        // A first set (no password yet) needs no old password; the session ends with the change.
        route("/editPwd") { req ->
            val account = req.account ?: return@route expired()
            val newPass = req.param("new_pass").orEmpty()
            if (account.pass.isNotEmpty() && req.param("old_pass") != account.pass) return@route fail(401, "原密码错误")
            if (newPass.isEmpty() || newPass != req.param("q_pass")) return@route fail(402, "两次输入的新密码不一致")
            account.pass = newPass
            StandInBackend.expireTokens(account.uid)
            ok("ok")
        }
        // Rows of the "accountList" data; islogin "1" once the account has bound the row's provider
        // (row id "4": a mobile).
        route("/accountList") { req ->
            val account = req.account ?: return@route expired()
            val template = data("accountList")!!.asJsonObject
            val rows = JsonArray()
            template["list"].asJsonArray.forEach {
                val row = it.deepCopy().asJsonObject
                val on = if (row["id"].asString == "4") account.props["mobile"] != null
                else row["name"].asString.lowercase() in bound(account)
                row.addProperty("islogin", if (on) "1" else "0")
                rows.add(row)
            }
            ok(JsonObject().apply {
                add("list", rows)
                add("questionList", template["questionList"])
            })
        }
        // type is the row's state as the client sends it ("bind" for a row with islogin "1"): "unbind"
        // binds the provider, "bind" unbinds it.
        route("/accountThird") { req ->
            val account = req.account ?: return@route expired()
            val provider = req.param("login_type").orEmpty()
            if (provider.isEmpty() || req.param("openid_login_type").isNullOrEmpty()) return@route fail(402, "授权信息缺失")
            when (req.param("type")) {
                "unbind" -> bound(account).add(provider)
                "bind" -> bound(account).remove(provider)
                else -> return@route fail(402, "未知操作")
            }
            ok("ok")
        }
        // A mobile with the code /sms (type bind) sent to it.
        route("/bind") { req ->
            val account = req.account ?: return@route expired()
            val mobile = req.param("user").orEmpty()
            if (mobile.isEmpty() || req.param("code") != LoginRoutes.smsCode(mobile, "bind")) return@route fail(403, "验证码错误")
            account.props["mobile"] = mobile
            ok("ok")
        }
        route("/systemMessageList") { req ->
            req.account ?: return@route expired()
            val page = req.param("page")?.toIntOrNull() ?: 1
            val all = data("systemMessages")!!.asJsonArray.toList()
            ok(mapOf("list" to all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)))
        }
    }
}

// Stand-in backend routes (see StandInBackend.kt): login and account calls (survey/api.md §5, login/account).
package auth.u16gw.stand_in

import auth.u16gw.stand_in.StandInBackend.fail
import auth.u16gw.stand_in.StandInBackend.ok
import auth.u16gw.stand_in.StandInBackend.route

object LoginRoutes : StandInRoutes {
    override fun install() {
        route("/login") { req ->
            val account = StandInBackend.findAccount(req.params["user"].orEmpty())
            if (account == null || account.pass != req.params["pass"]) return@route fail(401, "账号或密码错误")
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
            println("stand-in /sms: $type code for $mobile is $code")
            ok(mapOf("time" to 60, "type" to type))
        }
    }

    /** The last code /sms sent to [mobile] for [type] (login, reset, bind), or null. */
    fun smsCode(mobile: String, type: String): String? = StandInBackend.marked("sms:$type:$mobile") as String?
}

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
    }
}

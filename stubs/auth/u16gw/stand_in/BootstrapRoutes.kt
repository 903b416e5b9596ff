// Stand-in backend routes (see StandInBackend.kt): the start-up and session calls /api, /config,
// /menuRed, /error and /token (survey/api.md §5 rows 1-5).
package auth.u16gw.stand_in

import auth.u16gw.stand_in.StandInBackend.data
import auth.u16gw.stand_in.StandInBackend.expired
import auth.u16gw.stand_in.StandInBackend.ok
import auth.u16gw.stand_in.StandInBackend.route

object BootstrapRoutes : StandInRoutes {
    override fun install() {
        // ApiEntity: every later call goes to url + path.
        route("/api") {
            ok(mapOf("url" to StandInBackend.ROOT + StandInBackend.apiPath, "protocol" to data("protocol")?.asString))
        }
        route("/config") { ok(data("config")) }
        route("/menuRed") { ok(data("menuRed")) }
        // A crash report; the client clears it once this succeeds.
        route("/error") { ok("ok") }
        // Silent refresh and history login both send the session's uid and plain token.
        route("/token") { req ->
            val account = req.account ?: return@route expired()
            ok(StandInBackend.loginReply(account, req))
        }
    }
}

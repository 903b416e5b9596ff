// Stand-in backend routes (see StandInBackend.kt): the game's role report /role (survey/api.md, payment and role).
package auth.u16gw.stand_in

import auth.u16gw.stand_in.StandInBackend.expired
import auth.u16gw.stand_in.StandInBackend.ok
import auth.u16gw.stand_in.StandInBackend.route

object RoleRoutes : StandInRoutes {
    override fun install() {
        // The account keeps the last role the game reported.
        route("/role") { req ->
            val account = req.account ?: return@route expired()
            account.props["role"] = req.params
            ok("ok")
        }
    }
}

// Stand-in backend routes (see StandInBackend.kt): the pages the SDK's web view opens (survey/api.md §7).
// /service.html, /policy.html and /registerProtocol.html answer the text of backend-data.json's "pages"
// section for this game only: ?game=<gameId> as ApiPath builds them, or a signed "web" link to the page
// itself (the service banner's). A signed "webview" link (a gift banner or a profile entry:
// RestClientBuilder.webUrl with no url, so the api url itself and action "") opens the player's page once
// its g/s/d check out and its session is live; the link's own fields (the entry's name, a banner's id)
// name the page. Refusals answer 404 (another game), 401 (bad signature) and 403 (no session) pages.
package auth.u16gw.stand_in

import auth.u16gw.stand_in.StandInBackend.page
import auth.u16gw.stand_in.StandInBackend.route

object PageRoutes : StandInRoutes {
    private val DOCUMENTS = listOf("service", "policy", "registerProtocol")

    override fun install() {
        DOCUMENTS.forEach { name ->
            route("/$name.html", signed = false) { req ->
                // A "web" link (the service banner) names the page whole and is signed instead of ?game=.
                val game = req.query["game"]
                    ?: StandInBackend.signedPlain(req.query, listOf(StandInBackend.ROOT + req.path))?.let { StandInBackend.gameId }
                if (game != StandInBackend.gameId) return@route refusal(404, "游戏不存在")
                val doc = StandInBackend.data("pages")!!.asJsonObject[name].asJsonObject
                page(html(doc["title"].asString, doc["body"].asString))
            }
        }
        // The api url itself is the path, which the backend sees whole as the action.
        route(StandInBackend.apiPath.ifEmpty { "/" }, signed = false) { req ->
            val plain = StandInBackend.signedPlain(req.query, listOf("")) ?: return@route refusal(401, "签名错误")
            val account = StandInBackend.sessionAccount(plain["uid"].orEmpty(), plain["token"].orEmpty())
                ?: return@route refusal(403, "登录已过期，请重新登录")
            val title = plain["name"] ?: "活动 ${plain["id"].orEmpty().removeSuffix(".0")}"
            page(html(title, "${account.user}（UID ${account.uid}），欢迎来到$title。"))
        }
    }

    private fun refusal(status: Int, text: String) = Reply(status, "text/html; charset=utf-8", html(text, text))

    private fun html(title: String, body: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
            "<body><h1>$title</h1><p>${body.replace("\n", "<br>")}</p></body></html>"
}

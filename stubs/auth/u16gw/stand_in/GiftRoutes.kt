// Stand-in backend routes (see StandInBackend.kt): the gift-bag centre's gift list, banners and gift codes
// (survey/api.md §5 rows 14-16). Gifts, the player's vip/yz and banners come from the "gifts" section of
// backend-data.json; each gift hands out the codes of its pool in turn, one per account: the codes an
// account got are kept in its props, and a second claim of the same gift is refused.
package auth.u16gw.stand_in

import auth.u16gw.stand_in.StandInBackend.expired
import auth.u16gw.stand_in.StandInBackend.fail
import auth.u16gw.stand_in.StandInBackend.ok
import auth.u16gw.stand_in.StandInBackend.route

import com.google.gson.JsonObject

object GiftRoutes : StandInRoutes {
    private fun section(): JsonObject = StandInBackend.data("gifts")!!.asJsonObject

    private fun gifts(): List<JsonObject> = section()["list"].asJsonArray.map { it.asJsonObject }

    @Suppress("UNCHECKED_CAST")
    private fun claimed(account: Account): MutableMap<String, String> =
        account.props.getOrPut("giftCodes") { HashMap<String, String>() } as MutableMap<String, String>

    override fun install() {
        route("/package") { req ->
            req.account ?: return@route expired()
            val list = gifts().map {
                mapOf("id" to it["id"].asString, "name" to it["name"].asString, "info" to it["info"].asString,
                    "icon" to it["icon"].asString)
            }
            ok(mapOf("user" to section()["user"], "gift" to list))
        }
        route("/packageGameBanner") { req ->
            req.account ?: return@route expired()
            ok(mapOf("list" to section()["banners"]))
        }
        route("/gift") { req ->
            val account = req.account ?: return@route expired()
            val id = req.param("id").orEmpty()
            val gift = gifts().firstOrNull { it["id"].asString == id } ?: return@route fail(404, "礼包不存在")
            synchronized(this) {
                if (id in claimed(account)) return@route fail(300, "该礼包每个账号只能领取一次")
                val handedOut = (StandInBackend.marked("giftHandedOut:$id") as Int?) ?: 0
                val codes = gift["codes"].asJsonArray
                if (handedOut >= codes.size()) return@route fail(300, "礼包码已领完")
                val code = codes[handedOut].asString
                StandInBackend.mark("giftHandedOut:$id", handedOut + 1)
                claimed(account)[id] = code
                ok(mapOf("code" to code, "explain" to gift["explain"].asString, "content" to gift["content"].asString))
            }
        }
    }
}

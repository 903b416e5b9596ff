// Stand-in backend routes (see StandInBackend.kt): paying for an order (survey/api.md §5 rows 41-42, §7).
// /payments lists the channels of backend-data.json's "payments" (each names the mode /pay answers for
// it); /pay records the order and answers its channel's mode and url; the pages the pay web view opens
// are /payPage (the cashier of a "webview" channel) and /conversion (the "custom" top-up page, which
// records its order itself). Nothing is charged: a page waits, reloading itself, until a test's own
// markPaid(order) call, then goes on to /pay_success.html. The SDK counts any /pay answer for "yxpay"
// as paid, so /pay refuses such an order unless it was marked paid.
package auth.u16gw.stand_in

import auth.u16gw.stand_in.StandInBackend.data
import auth.u16gw.stand_in.StandInBackend.expired
import auth.u16gw.stand_in.StandInBackend.fail
import auth.u16gw.stand_in.StandInBackend.ok
import auth.u16gw.stand_in.StandInBackend.page
import auth.u16gw.stand_in.StandInBackend.route

import com.google.gson.JsonObject

object PayRoutes : StandInRoutes {
    private class Order(val uid: String, val order: String, val bill: String)

    /** Recorded orders by bill number. */
    private val orders = LinkedHashMap<String, Order>()

    /** A test's own call: the player pays the game's order [order]; its page shows it on the next load. */
    @JvmStatic
    fun markPaid(order: String) = StandInBackend.mark("paid:$order", true)

    private fun paid(order: String) = StandInBackend.marked("paid:$order") == true

    private val api get() = StandInBackend.ROOT + StandInBackend.apiPath

    private fun channels(): List<JsonObject> = data("payments")!!.asJsonArray.map { it.asJsonObject }

    override fun install() {
        synchronized(orders) { orders.clear() }
        route("/payments") { req ->
            req.account ?: return@route expired()
            ok(mapOf("list" to channels().map { c -> c.deepCopy().apply { remove("mode") } }))
        }
        route("/pay") { req ->
            val account = req.account ?: return@route expired()
            val channel = channels().firstOrNull { it["payType"].asString == req.param("pay") }
                ?: return@route fail(201, "不支持的支付方式")
            val order = record(account.uid, req.params)
            if (req.param("pay") == "yxpay" && !paid(order.order)) return@route fail(202, "余额不足，订单未支付")
            val mode = channel["mode"]?.asString.orEmpty()
            ok(mapOf("mode" to mode, "url" to if (mode == "webview") "$api/payPage?bill=${order.bill}" else "",
                "referer" to "$api/", "order" to order.order, "billNo" to order.bill,
                "agentId" to StandInBackend.gameId, "tokenID" to StandInBackend.md5(order.bill)))
        }
        route("/payPage", signed = false) { req ->
            cashier(synchronized(orders) { orders[req.query["bill"]] })
        }
        // The custom page's query is the signed params' map text, {name=value, ...}, not URL-encoded:
        // decoding as a form turns each '+' of the values into a space.
        route("/conversion", signed = false) { req ->
            val text = req.query.entries.joinToString("&") { it.key + "=" + it.value }.trim('{', '}')
            val params = text.split(",").associate {
                val pair = it.removePrefix(" ")
                pair.substringBefore('=') to pair.substringAfter('=').replace(' ', '+')
            }
            val plain = StandInBackend.signedPlain(params, listOf("/conversion.html"))
                ?: return@route page(html("签名错误"))
            val account = StandInBackend.sessionAccount(plain["uid"].orEmpty(), plain["token"].orEmpty())
                ?: return@route page(html("登录已过期，请重新登录"))
            cashier(record(account.uid, plain))
        }
        route("/pay_success.html", signed = false) { page(html("支付成功")) }
    }

    /** The account's order of this game order number: the one recorded before, or a new one. */
    private fun record(uid: String, params: Map<String, String>): Order = synchronized(orders) {
        val order = params["order"].orEmpty()
        orders.values.firstOrNull { it.uid == uid && it.order == order }
            ?: Order(uid, order, "PB" + (100001 + orders.size)).also { orders[it.bill] = it }
    }

    /** The order's pay page: waiting and reloading itself every 3 s while unpaid; the success page once paid. */
    private fun cashier(order: Order?): Reply = when {
        order == null -> page(html("订单不存在"))
        paid(order.order) -> page(html("支付成功，正在返回…",
            "<meta http-equiv=\"refresh\" content=\"0;url=$api/pay_success.html?bill=${order.bill}\">"))
        else -> page(html("订单 ${order.bill} 待支付", "<meta http-equiv=\"refresh\" content=\"3\">"))
    }

    private fun html(text: String, head: String = "") =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\">$head</head><body><p>$text</p></body></html>"
}

// Stand-in backend routes (see StandInBackend.kt): work orders and the chat with customer service on
// each (survey/api.md §5 rows 35-40 and /serviceWorkOrderAdd). Each account's orders start as the
// "workOrders" section's "orders" for its uid and keep their state and messages in the account's
// props. Chat ids are fixed-width numbers, so they sort as strings. The service answers only when a
// test calls reply(); that also marks the player's messages of the order read.
package auth.u16gw.stand_in

import auth.u16gw.stand_in.StandInBackend.ROOT
import auth.u16gw.stand_in.StandInBackend.expired
import auth.u16gw.stand_in.StandInBackend.fail
import auth.u16gw.stand_in.StandInBackend.ok
import auth.u16gw.stand_in.StandInBackend.route

import com.google.gson.JsonObject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ChatRoutes : StandInRoutes {
    private const val PAGE_SIZE = 10

    /** send_type "1" player, "2" service, "3" system; contenttype "0" text, "1" image, "2" video. */
    class Chat(val chat_id: String, val send_type: String, val contenttype: String, val content: String,
               val add_time: String, var is_read: String)

    /** state "0" waiting, "1" handled, "2" finished; unread is "1" while a reply is not seen. */
    class Order(val work_id: String, val order_num: String, val content: String, val images: List<String>,
                var state: String, val add_time: String, var unread: String, val chats: MutableList<Chat>)

    private fun section(): JsonObject = StandInBackend.data("workOrders")!!.asJsonObject

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())

    /** An uploaded file's name as the address the SDK shows it from. */
    private fun url(name: String): String = if (name.startsWith("http")) name else ROOT + name

    private fun nextChatId(account: Account): String {
        val seq = (account.props["chatSeq"] as Int? ?: 0) + 1
        account.props["chatSeq"] = seq
        return "%08d".format(seq)
    }

    /** The account's orders, newest first. */
    @Suppress("UNCHECKED_CAST")
    private fun orders(account: Account): MutableList<Order> =
        account.props.getOrPut("workOrders") {
            (section()["orders"].asJsonObject[account.uid]?.asJsonArray?.map { o ->
                val it = o.asJsonObject
                Order(it["work_id"].asString, it["order_num"].asString, it["content"].asString,
                    it["images"].asJsonArray.map { i -> url(i.asString) }, it["state"].asString,
                    it["add_time"].asString, "0",
                    it["chats"].asJsonArray.map { c ->
                        val chat = c.asJsonObject
                        Chat(nextChatId(account), chat["send_type"].asString, chat["contenttype"].asString,
                            chat["content"].asString, chat["add_time"].asString, "1")
                    }.toMutableList())
            } ?: emptyList()).toMutableList()
        } as MutableList<Order>

    private fun order(account: Account, workId: String?): Order? = orders(account).firstOrNull { it.work_id == workId }

    private fun info(order: Order): Map<String, Any?> = mapOf(
        "work_id" to order.work_id, "content" to order.content,
        "queueContent" to if (order.state == "0") section()["queueContent"].asString else "",
        "images" to order.images, "state" to order.state, "loop_time" to section()["loopTime"].asInt)

    /** The order of [workId], whoever it belongs to (tests read its state and messages). */
    fun order(workId: String): Order? = StandInBackend.accounts.firstNotNullOfOrNull { account ->
        synchronized(account) { (account.props["workOrders"] as List<*>?)?.firstOrNull { (it as Order).work_id == workId } as Order? }
    }

    /** The service answers [text] on the order; the player's messages so far count as read. */
    fun reply(workId: String, text: String) {
        val account = StandInBackend.accounts.first { synchronized(it) { it.props["workOrders"] != null && order(it, workId) != null } }
        synchronized(account) {
            val order = order(account, workId)!!
            order.chats.forEach { if (it.send_type == "1") it.is_read = "1" }
            order.chats.add(Chat(nextChatId(account), "2", "0", text, now(), "1"))
            if (order.state == "0") order.state = "1"
            order.unread = "1"
        }
    }

    override fun install() {
        // Pages of pagesize orders from page 1, newest first.
        route("/serviceWorkOrderList") { req ->
            val account = req.account ?: return@route expired()
            val size = req.param("pagesize")?.toIntOrNull()?.takeIf { it > 0 } ?: PAGE_SIZE
            val page = req.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val names = section()["stateNames"].asJsonObject
            val list = synchronized(account) {
                orders(account).drop((page - 1) * size).take(size).map {
                    mapOf("work_id" to it.work_id, "order_num" to it.order_num, "add_time" to it.add_time,
                        "content" to it.content, "state_name" to names[it.state].asString, "unread" to it.unread)
                }
            }
            ok(mapOf("list" to list))
        }
        // A new order, waiting for the service, with the names of its uploaded pictures.
        route("/serviceWorkOrderAdd") { req ->
            val account = req.account ?: return@route expired()
            val content = req.param("content").orEmpty().trim()
            if (content.isEmpty()) return@route fail(1001, "请描述您的问题")
            val images = req.param("images").orEmpty().split(',').filter { it.isNotBlank() }.map { url(it.trim()) }
            synchronized(account) {
                val orders = orders(account)
                val id = ((orders.maxOfOrNull { it.work_id.toInt() } ?: 0) + 1).toString()
                val time = now()
                val order = Order(id, "GD" + time.filter { it.isDigit() }.take(8) + "%04d".format(id.toInt()),
                    content, images, "0", time, "0", mutableListOf())
                order.chats.add(Chat(nextChatId(account), "3", "0", section()["notice"].asString, time, "1"))
                orders.add(0, order)
                ok(mapOf("work_id" to id))
            }
        }
        route("/serviceWorkOrderChatInfo") { req ->
            val account = req.account ?: return@route expired()
            synchronized(account) {
                val order = order(account, req.param("work_id")) ?: return@route fail(1002, "工单不存在")
                ok(mapOf("info" to info(order)))
            }
        }
        // The page of messages before chat_id (the newest page when it is empty).
        route("/serviceWorkOrderChatListPre") { req ->
            val account = req.account ?: return@route expired()
            synchronized(account) {
                val order = order(account, req.param("work_id")) ?: return@route fail(1002, "工单不存在")
                val before = req.param("chat_id").orEmpty()
                order.unread = "0"
                ok(mapOf("list" to order.chats.filter { before.isEmpty() || it.chat_id < before }.takeLast(PAGE_SIZE)))
            }
        }
        // The messages after chat_id, the read state of the ids in noreadList, and the order's info.
        route("/serviceWorkOrderChatListNext") { req ->
            val account = req.account ?: return@route expired()
            synchronized(account) {
                val order = order(account, req.param("work_id")) ?: return@route fail(1002, "工单不存在")
                val after = req.param("chat_id").orEmpty()
                val asked = req.param("noreadList").orEmpty().split(',').map { it.trim() }.toSet()
                order.unread = "0"
                ok(mapOf("list" to order.chats.filter { it.chat_id > after },
                    "readList" to order.chats.filter { it.chat_id in asked }.associate { it.chat_id to it.is_read },
                    "dataTime" to 0, "info" to info(order)))
            }
        }
        // The player's message; an image or a video comes as its uploaded name.
        route("/serviceWorkOrderChatAdd") { req ->
            val account = req.account ?: return@route expired()
            val type = req.param("contenttype")
            val content = req.param("content").orEmpty()
            if (type !in listOf("0", "1", "2") || content.isEmpty()) return@route fail(1003, "消息不能为空")
            synchronized(account) {
                val order = order(account, req.param("work_id")) ?: return@route fail(1002, "工单不存在")
                if (order.state == "2") return@route fail(1004, "服务已结束")
                val chat = Chat(nextChatId(account), "1", type!!, if (type == "0") content else url(content), now(), "0")
                order.chats.add(chat)
                ok(mapOf("list" to listOf(chat)))
            }
        }
        // "2" ends the service, "1" resumes it.
        route("/serviceWorkOrderChatState") { req ->
            val account = req.account ?: return@route expired()
            val state = req.param("state")
            if (state != "1" && state != "2") return@route fail(1005, "状态错误")
            synchronized(account) {
                val order = order(account, req.param("work_id")) ?: return@route fail(1002, "工单不存在")
                order.state = state
                ok(mapOf("work_id" to order.work_id, "state" to state))
            }
        }
    }
}

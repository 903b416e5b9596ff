// Stand-in backend routes (see StandInBackend.kt): the manual transfer top-up (survey/api.md §5 rows
// 17-20). /payMain and the rates come from the "charge" section of backend-data.json; each account's
// transfer orders start as the section's "orders" for its uid, and a top-up sent with /payAddNew is
// added on top of them, under review, so /transferPayList shows it.
package auth.u16gw.stand_in

import auth.u16gw.stand_in.StandInBackend.expired
import auth.u16gw.stand_in.StandInBackend.fail
import auth.u16gw.stand_in.StandInBackend.ok
import auth.u16gw.stand_in.StandInBackend.route

import com.google.gson.JsonObject

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ChargeRoutes : StandInRoutes {
    private const val PAGE_SIZE = 10

    private fun section(): JsonObject = StandInBackend.data("charge")!!.asJsonObject

    private fun accountTypes(): List<JsonObject> =
        section()["payMain"].asJsonObject["info"].asJsonObject["accountTypeList"].asJsonArray.map { it.asJsonObject }

    /** The account's orders, newest first: the data file's at first, then what it sends. */
    @Suppress("UNCHECKED_CAST")
    private fun orders(account: Account): MutableList<Map<String, Any>> =
        account.props.getOrPut("chargeOrders") {
            (section()["orders"].asJsonObject[account.uid]?.asJsonArray?.map { o ->
                o.asJsonObject.entrySet().associate { (k, v) -> k to (if (k == "status") v.asInt else v.asString) as Any }
            } ?: emptyList()).toMutableList()
        } as MutableList<Map<String, Any>>

    private fun plain(value: BigDecimal): String = value.stripTrailingZeros().toPlainString()

    override fun install() {
        route("/transferPayList") { req ->
            val account = req.account ?: return@route expired()
            val page = req.param("page")?.toIntOrNull()?.takeIf { it >= 1 } ?: return@route fail(1001, "页码错误")
            val list = synchronized(account) { orders(account).drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE) }
            ok(mapOf("list" to list, "submitName" to section()["submitName"].asString))
        }

        route("/payMain") { req ->
            req.account ?: return@route expired()
            ok(section()["payMain"])
        }

        // Prices a custom amount: money in the type's currency times its rate, in the type's currencyUsd.
        route("/payRate") { req ->
            req.account ?: return@route expired()
            val type = accountTypes().firstOrNull { it["currency"].asString == req.param("currency") }
                ?: return@route fail(1001, "不支持的币种")
            val money = req.param("money")?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
                ?: return@route fail(1002, "请输入正确的金额")
            val rate = section()["rates"].asJsonObject[type["currency"].asString].asBigDecimal
            ok(mapOf("info" to mapOf("usdMoney" to plain(money * rate), "currencyUsd" to type["currencyUsd"].asString)))
        }

        // pay_id: "<id>:<count>,…" of quantity items, or the custom item's id with money = its amount;
        // pic: the file names /imagesUpload gave.
        route("/payAddNew") { req ->
            val account = req.account ?: return@route expired()
            val type = accountTypes().firstOrNull { it["transfer_id"].asString == req.param("transfer_id") }
                ?: return@route fail(1001, "请选择账户类型")
            val items = type["moneyList"].asJsonArray.map { it.asJsonObject }.associateBy { it["id"].asString }
            val payId = req.param("pay_id").orEmpty()
            var money = BigDecimal.ZERO
            var credited = BigDecimal.ZERO
            val cus = items[payId]?.takeIf { it["isCus"]?.asBoolean == true }
            if (cus != null) {
                money = req.param("money")?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
                    ?: return@route fail(1002, "请输入正确的金额")
                credited = money * section()["rates"].asJsonObject[type["currency"].asString].asBigDecimal
            } else {
                if (payId.isEmpty()) return@route fail(1003, "请选择充值档位")
                for (part in payId.split(',')) {
                    val item = items[part.substringBefore(':')]?.takeIf { it["isCus"]?.asBoolean != true }
                    val count = part.substringAfter(':', "").toIntOrNull()?.takeIf { it > 0 }
                    if (item == null || count == null) return@route fail(1003, "请选择充值档位")
                    money += item["money"].asBigDecimal * count.toBigDecimal()
                    credited += item["usdMoney"].asBigDecimal * count.toBigDecimal()
                }
            }
            val pics = req.param("pic").orEmpty().split(',').filter { it.isNotEmpty() }
            if (pics.isEmpty() || pics.size > 5) return@route fail(1004, "请上传1-5张转账截图")
            if (synchronized(UploadRoutes.files) { !UploadRoutes.files.keys.containsAll(pics) }) {
                return@route fail(1005, "截图未上传")
            }
            val now = Date()
            val order = synchronized(account) {
                val list = orders(account)
                mapOf(
                    "apply_date" to SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(now),
                    "order_num" to "T" + SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + account.uid + (list.size + 1),
                    "money" to "${plain(money)} ${type["currency"].asString}",
                    "to_account_money" to "${plain(credited)} ${type["currencyUsd"].asString}",
                    "status" to 0,
                    "status_text" to "审核中"
                ).also { list.add(0, it) }
            }
            ok(mapOf("order_num" to order["order_num"]))
        }
    }
}

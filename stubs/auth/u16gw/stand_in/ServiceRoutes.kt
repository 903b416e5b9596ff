// Stand-in backend routes (see StandInBackend.kt): the customer service home and its FAQ (survey/api.md
// §5 rows 30-34). Entries, banner and questions come from the "service" section of backend-data.json;
// each account's ratings ("types" by question_id) are kept in the account's props.
package auth.u16gw.stand_in

import auth.u16gw.stand_in.StandInBackend.expired
import auth.u16gw.stand_in.StandInBackend.fail
import auth.u16gw.stand_in.StandInBackend.ok
import auth.u16gw.stand_in.StandInBackend.route

import com.google.gson.JsonObject

object ServiceRoutes : StandInRoutes {
    private fun section(): JsonObject = StandInBackend.data("service")!!.asJsonObject

    private fun questions(): List<JsonObject> = section()["questions"].asJsonArray.map { it.asJsonObject }

    private fun question(id: String?): JsonObject? = questions().firstOrNull { it["question_id"].asString == id }

    @Suppress("UNCHECKED_CAST")
    private fun ratings(account: Account): MutableMap<String, String> =
        account.props.getOrPut("serviceRatings") { HashMap<String, String>() } as MutableMap<String, String>

    override fun install() {
        route("/serviceMainList") { _ ->
            ok(mapOf("list" to section()["mainList"], "banner" to section()["banner"]))
        }
        // Pages of pageSize questions from page 1; a page past the end is an empty list.
        route("/serviceQuestionList") { req ->
            req.account ?: return@route expired()
            val size = section()["pageSize"].asInt
            val page = req.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val list = questions().drop((page - 1) * size).take(size).map {
                mapOf("question_id" to it["question_id"].asString, "title" to it["title"].asString,
                    "description" to it["description"].asString)
            }
            ok(mapOf("list" to list))
        }
        // Questions whose title or description holds the term (case-insensitive).
        route("/serviceQuestionSearch") { req ->
            req.account ?: return@route expired()
            val term = req.param("search").orEmpty().trim()
            val list = questions().filter {
                term.isNotEmpty() && (it["title"].asString.contains(term, true) ||
                    it["description"].asString.contains(term, true))
            }.map { mapOf("question_id" to it["question_id"].asString, "title" to it["title"].asString) }
            ok(mapOf("list" to list))
        }
        // The answer (HTML) and this account's rating: "1" helpful, "2" not helpful, "" not rated.
        route("/serviceQuestionInfo") { req ->
            val account = req.account ?: return@route expired()
            val q = question(req.param("question_id")) ?: return@route fail(404, "问题不存在")
            val types = synchronized(account.props) { ratings(account)[q["question_id"].asString].orEmpty() }
            ok(mapOf("info" to mapOf("title" to q["title"].asString, "content" to q["content"].asString, "types" to types)))
        }
        // One rating per account and question.
        route("/serviceQuestionInfoOperate") { req ->
            val account = req.account ?: return@route expired()
            val q = question(req.param("question_id")) ?: return@route fail(404, "问题不存在")
            val types = req.param("types")
            if (types != "1" && types != "2") return@route fail(1001, "评价类型错误")
            synchronized(account.props) {
                val ratings = ratings(account)
                val id = q["question_id"].asString
                if (ratings.containsKey(id)) return@route fail(1002, "您已经评价过该问题")
                ratings[id] = types
            }
            ok(mapOf("types" to types), "感谢您的评价")
        }
    }
}

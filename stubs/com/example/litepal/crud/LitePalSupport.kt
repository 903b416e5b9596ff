// Stand-in for LitePal's model base class (com.example.litepal.crud.LitePalSupport; LitePal is not
// served). A model's fields are stored as one row of its class's table. Only the members
// LitePalHelper calls.
package com.example.litepal.crud

import android.database.SQLException

import com.example.litepal.withKotlin.LitePal

open class LitePalSupport {

    /**
     * The row's id once this model has been saved or read back; 0 before.
     */
    @Transient
    internal var baseObjId: Long = 0

    /**
     * With conditions (a WHERE clause with ? placeholders, then its arguments) the matching rows
     * are updated, and a new row is inserted when none matches. Without conditions this model's
     * own row is updated, or inserted the first time. False when the database refuses the row,
     * e.g. a second row with the same unique value.
     */
    fun saveOrUpdate(vararg conditions: String?): Boolean {
        val db = LitePal.database()
        val table = LitePal.tableName(javaClass)
        val values = LitePal.values(this)
        return try {
            val updated = when {
                conditions.isNotEmpty() ->
                    db.update(table, values, conditions[0], conditions.drop(1).toTypedArray())
                baseObjId > 0 -> db.update(table, values, "id = ?", arrayOf(baseObjId.toString()))
                else -> 0
            }
            if (updated == 0) {
                baseObjId = db.insertOrThrow(table, null, values)
            }
            true
        } catch (e: SQLException) {
            e.printStackTrace()
            false
        }
    }

    fun saveAsync(): SaveExecutor = SaveExecutor { saveOrUpdate() }

    fun saveOrUpdateAsync(vararg conditions: String?): SaveExecutor = SaveExecutor { saveOrUpdate(*conditions) }
}

/**
 * The save runs on LitePal's background thread once listen() is called.
 */
class SaveExecutor internal constructor(private val work: () -> Boolean) {
    fun listen(callback: SaveCallback) {
        LitePal.async(work) { callback.onFinish(it) }
    }
}

fun interface SaveCallback {
    fun onFinish(success: Boolean)
}

// Stand-in for the LitePal ORM (com.example.litepal.withKotlin.LitePal; LitePal is not served).
// It keeps the models that assets/litepal.xml maps in SQLite through android.database, one table
// per model class and one column per field. Only the members U16gwSDK and LitePalHelper call.
package com.example.litepal.withKotlin

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Handler
import android.os.Looper
import android.util.Xml

import com.example.litepal.AppGlobals
import com.example.litepal.annotation.Column
import com.example.litepal.crud.LitePalSupport

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.Executors

import org.xmlpull.v1.XmlPullParser

object LitePal {
    private var mHelper: SQLiteOpenHelper? = null

    /**
     * One background thread runs the async calls in order; their callbacks are posted to the main
     * thread.
     */
    private val mExecutor = Executors.newSingleThreadExecutor()
    private val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * Reads the database name, its version and the mapped classes from assets/litepal.xml. The
     * tables are created on first use; a new version drops and recreates them.
     */
    @JvmStatic
    fun initialize() {
        val app = AppGlobals.getApplication()
        var dbName = "litepal"
        var version = 1
        val classes = mutableListOf<Class<*>>()
        app.assets.open("litepal.xml").use { input ->
            val parser = Xml.newPullParser()
            parser.setInput(input, "UTF-8")
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                when (parser.name) {
                    "dbname" -> dbName = parser.getAttributeValue(null, "value")
                    "version" -> version = parser.getAttributeValue(null, "value").toInt()
                    "mapping" -> classes.add(Class.forName(parser.getAttributeValue(null, "class")))
                }
            }
        }
        mHelper = object : SQLiteOpenHelper(app, "$dbName.db", null, version) {
            override fun onCreate(db: SQLiteDatabase) {
                classes.forEach { createTable(db, it) }
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                classes.forEach { db.execSQL("DROP TABLE IF EXISTS ${tableName(it)}") }
                onCreate(db)
            }
        }
    }

    /**
     * conditions[0] is the WHERE clause with ? placeholders, and the rest are its arguments, e.g.
     * where("indexId = ?", id).
     */
    @JvmStatic
    fun where(vararg conditions: String?): FluentQuery = FluentQuery(conditions)

    /**
     * Throws until initialize() has run.
     */
    internal fun database(): SQLiteDatabase = mHelper!!.writableDatabase

    internal fun tableName(modelClass: Class<*>): String = modelClass.simpleName

    /**
     * The model's own fields, up to LitePalSupport; static and transient fields are not stored.
     */
    internal fun columns(modelClass: Class<*>): List<Field> {
        val fields = mutableListOf<Field>()
        var c: Class<*>? = modelClass
        while (c != null && c != LitePalSupport::class.java) {
            c.declaredFields.filterTo(fields) {
                !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers)
            }
            c = c.superclass
        }
        fields.forEach { it.isAccessible = true }
        return fields
    }

    private fun createTable(db: SQLiteDatabase, modelClass: Class<*>) {
        val table = tableName(modelClass)
        val fields = columns(modelClass)
        val columns = fields.joinToString("") {
            val sqlType = if (it.type == String::class.java) "TEXT" else "INTEGER"
            val unique = if (it.getAnnotation(Column::class.java)?.unique == true) " UNIQUE" else ""
            ", ${it.name} $sqlType$unique"
        }
        db.execSQL("CREATE TABLE $table (id INTEGER PRIMARY KEY AUTOINCREMENT$columns)")
        fields.filter { it.getAnnotation(Column::class.java)?.index == true }.forEach {
            db.execSQL("CREATE INDEX ${table}_${it.name} ON $table (${it.name})")
        }
    }

    /**
     * Field values as column values; String, Int, Long and Boolean fields are stored.
     */
    internal fun values(model: LitePalSupport): ContentValues {
        val values = ContentValues()
        for (field in columns(model.javaClass)) {
            when (val v = field.get(model)) {
                null -> values.putNull(field.name)
                is String -> values.put(field.name, v)
                is Int -> values.put(field.name, v)
                is Long -> values.put(field.name, v)
                is Boolean -> values.put(field.name, v)
            }
        }
        return values
    }

    internal fun <T> find(modelClass: Class<T>, conditions: Array<out String?>): List<T> {
        val where = conditions.firstOrNull()
        val args = conditions.drop(1).toTypedArray()
        val list = mutableListOf<T>()
        database().query(tableName(modelClass), null, where, args, null, null, "id").use { cursor ->
            while (cursor.moveToNext()) {
                list.add(toModel(modelClass, cursor))
            }
        }
        return list
    }

    private fun <T> toModel(modelClass: Class<T>, cursor: Cursor): T {
        val constructor = modelClass.getDeclaredConstructor()
        constructor.isAccessible = true
        val model = constructor.newInstance()
        for (field in columns(modelClass)) {
            val i = cursor.getColumnIndex(field.name)
            if (i < 0 || cursor.isNull(i)) continue
            when (field.type) {
                String::class.java -> field.set(model, cursor.getString(i))
                Int::class.java, Int::class.javaObjectType -> field.set(model, cursor.getInt(i))
                Long::class.java, Long::class.javaObjectType -> field.set(model, cursor.getLong(i))
                Boolean::class.java, Boolean::class.javaObjectType -> field.set(model, cursor.getInt(i) != 0)
            }
        }
        (model as LitePalSupport).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
        return model
    }

    internal fun <R> async(work: () -> R, done: (R) -> Unit) {
        mExecutor.execute {
            val result = work()
            mMainHandler.post { done(result) }
        }
    }
}

class FluentQuery internal constructor(private val conditions: Array<out String?>) {

    /**
     * The query runs on the background thread once listen() is called.
     */
    fun <T> findAsync(modelClass: Class<T>): FindMultiExecutor<T> =
        FindMultiExecutor { LitePal.find(modelClass, conditions) }
}

class FindMultiExecutor<T> internal constructor(private val work: () -> List<T>) {
    fun listen(callback: FindMultiCallback<T>) {
        LitePal.async(work) { callback.onFinish(it) }
    }
}

/**
 * Gets every matching row, oldest first; an empty list when none matches.
 */
fun interface FindMultiCallback<T> {
    fun onFinish(list: List<T>)
}

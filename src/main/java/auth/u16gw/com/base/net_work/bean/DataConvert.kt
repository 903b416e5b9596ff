/*
 * Carries the reflective type that the envelope's data field is turned into, plus a flag that lets
 * empty data through. A String type means the callbacks hand data over as text rather than
 * deserializing it.
 */
package auth.u16gw.com.base.net_work.bean

import java.lang.reflect.Type

class DataConvert<T> : DataConvertDeal<T> {
    private val mType: Type
    private val ignoreRes: Boolean
    override fun getClazz(): Type {
        return mType
    }

    @JvmOverloads
    constructor(mType: Type = String::class.java, ignoreRes: Boolean = false) {
        this.mType = mType
        // When true, RequestCallbacks accepts data that is an empty array or object instead of
        // reporting it as an error.
        this.ignoreRes = ignoreRes
    }

    /**
     * Only widens the Class to a Type, so both constructors store the same kind of value.
     */
    constructor(clazz: Class<T>, ignoreRes: Boolean = false) : this(clazz as Type, ignoreRes)

    fun getIgnoreRes(): Boolean {
        return this.ignoreRes
    }
}

/** `DataConvert()` with no type: the data stays a String. */
fun DataConvert(): DataConvert<String> = DataConvert<String>()

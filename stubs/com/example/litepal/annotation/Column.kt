// Stand-in for LitePal's column annotation (com.example.litepal.annotation.Column; LitePal is not
// served). Only the elements OnLineMsgBeanWrapper sets.
package com.example.litepal.annotation

/**
 * unique adds a UNIQUE constraint to the field's column, index an index on it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Column(val unique: Boolean = false, val index: Boolean = false)

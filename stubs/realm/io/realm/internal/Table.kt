/*
 * Stand-in for Realm (io.realm.internal.Table, Row, UncheckedRow): the rows of one class, by row key, in memory; a
 * row's columns are its object's stored fields, in order.
 */
package io.realm.internal

import io.realm.RealmStore

class Table(val name: String) {

    internal val rows = LinkedHashMap<Long, Any?>()
    private var nextKey = 0L

    /** Adds a row holding the object and returns its key. */
    @Synchronized
    fun addRow(obj: Any?): Long = nextKey++.also { rows[it] = obj }

    fun getUncheckedRow(objKey: Long): UncheckedRow = UncheckedRow(this, objKey)

    companion object {
        private const val TABLE_PREFIX = "class_"

        @JvmStatic
        fun getTableNameForClass(name: String): String = if (name.startsWith(TABLE_PREFIX)) name else TABLE_PREFIX + name
    }
}

interface Row {
    fun getIndex(): Long

    fun getString(columnKey: Long): String?
}

class UncheckedRow internal constructor(val table: Table, val objectKey: Long) : Row {

    /** The object that the row holds; null once the row is gone. */
    fun getObject(): Any? = synchronized(table) { table.rows[objectKey] }

    override fun getIndex(): Long = objectKey

    override fun getString(columnKey: Long): String? {
        val obj = getObject() ?: throw IllegalStateException("Object is no longer valid to operate on.")
        return RealmStore.fields(obj.javaClass)[columnKey.toInt()].get(obj) as String?
    }
}

/*
 * Stand-in for Realm (io.realm.internal.Table, io.realm.internal.UncheckedRow): the rows of one class, by row key,
 * in memory.
 */
package io.realm.internal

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

class UncheckedRow internal constructor(val table: Table, val objectKey: Long) {

    /** The object that the row holds; null once the row is gone. */
    fun getObject(): Any? = synchronized(table) { table.rows[objectKey] }
}

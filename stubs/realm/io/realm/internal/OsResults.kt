/*
 * Stand-in for Realm (io.realm.internal.OsResults): the row keys of a query's result over one table, in memory,
 * reached through a handle as Realm's native calls are.
 */
package io.realm.internal

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class OsResults(val table: Table, rowKeys: List<Long>) {

    private val rowKeys = rowKeys.toMutableList()
    val nativePtr: Long = handles.getAndIncrement()

    init {
        results[nativePtr] = WeakReference(this)
    }

    fun size(): Long = rowKeys.size.toLong()

    /** Iterates over the rows, turning each into an object. */
    abstract class Itr<T>(@JvmField protected val iteratorOsResults: OsResults) : Iterator<T> {
        @JvmField
        protected var pos = -1

        protected abstract fun convertRowToObject(row: UncheckedRow): T

        override fun hasNext(): Boolean = pos + 1 < iteratorOsResults.size()

        override fun next(): T {
            if (!hasNext()) throw NoSuchElementException("Cannot access index ${pos + 1} when size is ${iteratorOsResults.size()}")
            pos++
            return get(pos)
        }

        internal fun get(index: Int): T =
            convertRowToObject(iteratorOsResults.table.getUncheckedRow(iteratorOsResults.rowKeys[index]))
    }

    abstract class ListItr<T>(osResults: OsResults, start: Int) : Itr<T>(osResults), ListIterator<T> {
        init {
            if (start < 0 || start > osResults.size()) {
                throw IndexOutOfBoundsException("Starting location must be a valid index: [0, ${osResults.size()}]. Yours was $start")
            }
            pos = start - 1
        }

        override fun hasPrevious(): Boolean = pos >= 0

        override fun previous(): T {
            if (!hasPrevious()) throw NoSuchElementException("Cannot access index less than zero.")
            return get(pos--)
        }

        override fun nextIndex(): Int = pos + 1

        override fun previousIndex(): Int = pos
    }

    companion object {
        private val handles = AtomicLong(1)
        private val results = ConcurrentHashMap<Long, WeakReference<OsResults>>()

        private fun of(nativePtr: Long): OsResults =
            results[nativePtr]?.get() ?: throw IllegalStateException("The results have been released.")

        @JvmStatic
        fun nativeGetRow(nativePtr: Long, index: Int): Long = of(nativePtr).rowKeys[index]

        /** Deletes the rows of the results from their table. */
        @JvmStatic
        fun nativeClear(nativePtr: Long) {
            val osResults = of(nativePtr)
            synchronized(osResults.table) {
                osResults.rowKeys.forEach { osResults.table.rows.remove(it) }
            }
            osResults.rowKeys.clear()
        }
    }
}

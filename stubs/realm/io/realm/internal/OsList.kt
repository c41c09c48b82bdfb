/*
 * Stand-in for Realm (io.realm.internal.OsList): a list of values in memory. Its "native pointer" is a handle that
 * the static native* calls look the list up by, as Realm's native calls do.
 */
package io.realm.internal

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class OsList(private val values: MutableList<Any?>) {

    val nativePtr: Long = handles.getAndIncrement()

    init {
        lists[nativePtr] = WeakReference(this)
    }

    fun size(): Long = values.size.toLong()

    fun getValue(pos: Long): Any? = values[pos.toInt()]

    companion object {
        private val handles = AtomicLong(1)
        private val lists = ConcurrentHashMap<Long, WeakReference<OsList>>()

        private fun values(nativePtr: Long): MutableList<Any?> =
            lists[nativePtr]?.get()?.values ?: throw IllegalStateException("The list has been released.")

        @JvmStatic
        fun nativeSetLong(nativePtr: Long, pos: Long, value: Long) {
            values(nativePtr)[pos.toInt()] = value
        }

        @JvmStatic
        fun nativeAddLong(nativePtr: Long, value: Long) {
            values(nativePtr).add(value)
        }

        @JvmStatic
        fun nativeInsertLong(nativePtr: Long, pos: Long, value: Long) {
            values(nativePtr).add(pos.toInt(), value)
        }

        @JvmStatic
        fun nativeInsertNull(nativePtr: Long, pos: Long) {
            values(nativePtr).add(pos.toInt(), null)
        }

        @JvmStatic
        fun nativeSetNull(nativePtr: Long, pos: Long) {
            values(nativePtr)[pos.toInt()] = null
        }

        /** Points the link at the position to the row with the given key. */
        @JvmStatic
        fun nativeSetRow(nativePtr: Long, pos: Long, targetObjKey: Long) {
            values(nativePtr)[pos.toInt()] = targetObjKey
        }
    }
}

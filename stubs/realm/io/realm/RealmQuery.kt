/*
 * Stand-in for Realm (io.realm.RealmQuery, io.realm.Sort): conditions on the fields of one model class, checked
 * against the objects of the in-memory store. A field may be a path through links ("operations.id"); through a list
 * it matches when any element matches, as in Realm. and() is implied between conditions; or() starts another
 * alternative.
 */
package io.realm

import java.lang.reflect.Field

enum class Sort {
    ASCENDING,
    DESCENDING
}

class RealmQuery<E>(private val realm: Realm, private val clazz: Class<E>) {

    private class Term(val path: Array<Field>, val condition: (Any?) -> Boolean)

    /** Alternatives (or) of terms that must all hold (and). */
    private val alternatives = mutableListOf(mutableListOf<Term>())
    private var sortPath: Array<Field>? = null
    private var sortOrder = Sort.ASCENDING

    init {
        realm.checkIfValid()
    }

    fun equalTo(fieldName: String, value: Any?): RealmQuery<E> = add(fieldName) { same(it, value) }

    fun notEqualTo(fieldName: String, value: Any?): RealmQuery<E> = add(fieldName) { !same(it, value) }

    fun `in`(fieldName: String, values: Array<out Any?>): RealmQuery<E> = add(fieldName) { candidate -> values.any { same(candidate, it) } }

    fun and(): RealmQuery<E> = this

    fun or(): RealmQuery<E> = apply { alternatives.add(mutableListOf()) }

    @JvmOverloads
    fun sort(fieldName: String, sortOrder: Sort = Sort.ASCENDING): RealmQuery<E> = apply {
        sortPath = path(fieldName)
        this.sortOrder = sortOrder
    }

    fun findAll(): RealmResults<E> {
        realm.checkIfValid()
        return RealmResults(realm, this)
    }

    fun findFirst(): E? = evaluate().firstOrNull()

    fun count(): Long = evaluate().size.toLong()

    /** The managed objects that match now, sorted when a sort was asked for. */
    @Suppress("UNCHECKED_CAST")
    internal fun evaluate(): List<E> {
        realm.checkIfValid()
        val found = realm.store.all(clazz).filter { obj ->
            alternatives.any { terms -> terms.all { term -> values(obj, term.path, 0).any(term.condition) } }
        } as List<E>
        val path = sortPath ?: return found
        val comparator = Comparator<E> { a, b -> compare(values(a, path, 0).firstOrNull(), values(b, path, 0).firstOrNull()) }
        return found.sortedWith(if (sortOrder == Sort.DESCENDING) comparator.reversed() else comparator)
    }

    private fun add(fieldName: String, condition: (Any?) -> Boolean): RealmQuery<E> = apply {
        alternatives.last().add(Term(path(fieldName), condition))
    }

    /** Resolves "a.b.c" to its fields, each link leading to the next class; unknown names throw. */
    private fun path(fieldName: String): Array<Field> {
        require(fieldName.isNotEmpty()) { "Non-empty fieldname required." }
        var current: Class<*> = clazz
        val names = fieldName.split('.')
        return Array(names.size) { i ->
            val field = RealmStore.field(current, names[i])
            if (i < names.size - 1) {
                current = RealmStore.linkedClass(field)
                    ?: throw IllegalArgumentException("Invalid query: field '${names[i]}' in class '${current.simpleName}' is not a link.")
            }
            field
        }
    }

    private companion object {
        /** The values found at the path: one for a plain field, one per element through lists. */
        fun values(obj: Any?, path: Array<Field>, index: Int): List<Any?> {
            if (obj == null) {
                return emptyList()
            }
            val value = path[index].get(obj)
            val last = index == path.size - 1
            return when {
                value is Collection<*> && last -> value.toList()
                value is Collection<*> -> value.flatMap { values(it, path, index + 1) }
                last -> listOf(value)
                else -> values(value, path, index + 1)
            }
        }

        fun same(a: Any?, b: Any?): Boolean = when {
            a == null || b == null -> a === b
            a is Number && b is Number ->
                if (a is Double || a is Float || b is Double || b is Float) a.toDouble() == b.toDouble() else a.toLong() == b.toLong()
            a is ByteArray && b is ByteArray -> a.contentEquals(b)
            else -> a == b
        }

        /** Null comes first. */
        @Suppress("UNCHECKED_CAST")
        fun compare(a: Any?, b: Any?): Int = when {
            a == null || b == null -> if (a === b) 0 else if (a == null) -1 else 1
            a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
            a is Comparable<*> -> (a as Comparable<Any>).compareTo(b)
            else -> 0
        }
    }
}

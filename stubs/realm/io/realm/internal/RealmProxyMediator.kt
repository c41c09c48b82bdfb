/*
 * Stand-in for Realm (io.realm.internal.RealmProxyMediator, ColumnIndices), as the project's copy of Realm's
 * read-only schema (app/realm/ImmutableSchema) uses them: the model classes of a configuration (here, those its
 * in-memory store knows) and each class's columns by name (a column's key is its field's place among the class's
 * stored fields, as Table's rows read them).
 */
package io.realm.internal

import io.realm.RealmConfiguration
import io.realm.RealmStore

class RealmProxyMediator internal constructor(private val configuration: RealmConfiguration) {

    fun getModelClasses(): Set<Class<*>> = RealmStore.of(configuration).classes()

    fun getClassName(clazz: Class<*>): String = clazz.simpleName
}

class ColumnIndices(private val mediator: RealmProxyMediator) {

    fun getColumnInfo(className: String): Map<String, Long> {
        val clazz = mediator.getModelClasses().first { mediator.getClassName(it) == className }
        return RealmStore.fields(clazz).withIndex().associate { it.value.name to it.index.toLong() }
    }
}

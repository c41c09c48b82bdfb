/*
 * Stand-in for Realm (io.realm.internal.OsSharedRealm): the open Realm's tables, one for each model class that the
 * in-memory store knows, named as Realm names them ("class_" and the class's simple name).
 */
package io.realm.internal

import io.realm.RealmStore

class OsSharedRealm internal constructor(private val store: RealmStore) {

    private fun modelClass(name: String): Class<*>? = store.classes().firstOrNull { Table.getTableNameForClass(it.simpleName) == name }

    fun hasTable(name: String): Boolean = modelClass(name) != null

    /** A table whose rows are the class's objects as the store holds them now. */
    fun getTable(name: String): Table {
        val clazz = modelClass(name) ?: throw IllegalArgumentException("The class '$name' doesn't exist in this Realm.")
        return Table(name).apply { store.all(clazz).forEach { addRow(it) } }
    }
}

/*
 * Stand-in for Realm (io.realm.RealmSchema, RealmObjectSchema, ImmutableRealmObjectSchema) under the names that the
 * project's copy of Realm's read-only schema (app/realm/ImmutableSchema) gives them: an open Realm's schema, and the
 * schema of one class, its table and its columns.
 */
package app.realm

import app.realm.internal.ColumnIndexMap
import io.realm.BaseRealm
import io.realm.internal.Table

abstract class Schema(@JvmField protected val realm: BaseRealm, private val columnIndices: ColumnIndexMap) {

    abstract fun create(className: String): ConfirmAction

    abstract fun get(className: String): ConfirmAction?

    abstract fun createWithPrimaryKeyField(className: String, primaryKeyFieldName: String): ConfirmAction

    abstract fun getAll(): Set<ConfirmAction?>

    protected fun getColumnInfo(className: String): Map<String, Long> = columnIndices.getColumnInfo(className)

    protected fun checkNotEmpty(value: String?, error: String) = require(!value.isNullOrEmpty()) { error }
}

abstract class ConfirmAction(
    @JvmField protected val realm: BaseRealm,
    @JvmField protected val schema: Schema,
    val table: Table,
    val columnInfo: Map<String, Long>,
)

class PayData(realm: BaseRealm, schema: Schema, table: Table, columnInfo: Map<String, Long>) :
    ConfirmAction(realm, schema, table, columnInfo)

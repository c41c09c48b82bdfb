/*
 * Stand-in for Realm (io.realm.RealmSchema, RealmObjectSchema, ImmutableRealmObjectSchema), as the project's copy of
 * Realm's read-only schema (app/realm/ImmutableSchema) uses them: an open Realm's schema, and the schema of one class,
 * its table and its columns.
 */
package io.realm

import io.realm.internal.ColumnIndices
import io.realm.internal.Table

abstract class RealmSchema(@JvmField protected val realm: BaseRealm, private val columnIndices: ColumnIndices) {

    abstract fun create(className: String): RealmObjectSchema

    abstract fun get(className: String): RealmObjectSchema?

    abstract fun createWithPrimaryKeyField(className: String, primaryKeyFieldName: String): RealmObjectSchema

    abstract fun getAll(): Set<RealmObjectSchema?>

    protected fun getColumnInfo(className: String): Map<String, Long> = columnIndices.getColumnInfo(className)

    protected fun checkNotEmpty(value: String?, error: String) = require(!value.isNullOrEmpty()) { error }
}

abstract class RealmObjectSchema(
    @JvmField protected val realm: BaseRealm,
    @JvmField protected val schema: RealmSchema,
    val table: Table,
    val columnInfo: Map<String, Long>,
)

class ImmutableRealmObjectSchema(realm: BaseRealm, schema: RealmSchema, table: Table, columnInfo: Map<String, Long>) :
    RealmObjectSchema(realm, schema, table, columnInfo)

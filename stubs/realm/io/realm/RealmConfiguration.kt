/*
 * Stand-in for Realm (io.realm.RealmConfiguration): names the Realm; every Realm opened with the same name shares one
 * in-memory store.
 */
package io.realm

import io.realm.internal.RealmProxyMediator

class RealmConfiguration internal constructor(builder: Builder) {

    private val realmFileName: String = builder.fileName
    private val schemaVersion: Long = builder.schemaVersion

    @JvmField
    val mediator = RealmProxyMediator(this)

    fun getRealmFileName(): String = realmFileName

    fun getSchemaVersion(): Long = schemaVersion

    class Builder {
        internal var fileName = DEFAULT_REALM_NAME
        internal var schemaVersion = 0L

        fun name(filename: String): Builder = apply {
            require(filename.isNotEmpty()) { "A non-empty filename must be provided" }
            fileName = filename
        }

        fun schemaVersion(schemaVersion: Long): Builder = apply {
            require(schemaVersion >= 0) { "Realm schema version numbers must be 0 (zero) or higher. Yours was: $schemaVersion" }
            this.schemaVersion = schemaVersion
        }

        /** Nothing is kept on disk here, so there is never an old schema to migrate. */
        fun deleteRealmIfMigrationNeeded(): Builder = this

        fun build(): RealmConfiguration = RealmConfiguration(this)
    }

    companion object {
        const val DEFAULT_REALM_NAME = "default.realm"
    }
}

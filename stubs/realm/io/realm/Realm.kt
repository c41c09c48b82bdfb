/*
 * Stand-in for Realm (io.realm): Realm's storage engine is native Android code that a JVM cannot load, so this
 * stand-in keeps the objects in memory, one store per Realm name, and answers queries by reading the model classes'
 * fields. An instance reads and writes the store of its configuration; writes need a write transaction (one at a time
 * per store). Objects copied in are deep copies, and the objects that queries return are the managed ones themselves.
 */
package io.realm

import android.content.Context
import java.io.Closeable
import java.util.IdentityHashMap

open class Realm internal constructor(configuration: RealmConfiguration) : BaseRealm(configuration), Closeable {

    internal val store: RealmStore = RealmStore.of(configuration)
    private var closed = false
    private var beforeTransaction: Map<Class<*>, MutableList<RealmObject>>? = null

    fun getConfiguration(): RealmConfiguration = configuration

    fun checkIfValid() {
        check(!closed) { "This Realm instance has already been closed, making it unusable." }
    }

    override fun checkValid() = checkIfValid()

    private fun checkIfInTransaction() {
        checkIfValid()
        check(beforeTransaction != null) { "Changing Realm data can only be done from inside a transaction." }
    }

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(this, clazz)

    fun beginTransaction() {
        checkIfValid()
        check(beforeTransaction == null) { "The Realm is already in a write transaction." }
        store.writeLock.lock()
        beforeTransaction = store.snapshot()
    }

    fun commitTransaction() {
        checkIfInTransaction()
        beforeTransaction = null
        store.writeLock.unlock()
    }

    /** Puts back what the store held when the transaction began. */
    fun cancelTransaction() {
        checkIfInTransaction()
        store.restore(beforeTransaction!!)
        beforeTransaction = null
        store.writeLock.unlock()
    }

    fun isInTransaction(): Boolean = !closed && beforeTransaction != null

    /** Runs the transaction and commits it; if it throws, the transaction is cancelled and the error passed on. */
    fun executeTransaction(transaction: Transaction) {
        beginTransaction()
        try {
            transaction.execute(this)
            commitTransaction()
        } catch (e: Throwable) {
            if (isInTransaction()) {
                cancelTransaction()
            }
            throw e
        }
    }

    /** Stores a copy of the object (and of the objects it links) and returns the managed copy. */
    @Suppress("UNCHECKED_CAST")
    fun <E : RealmModel> copyToRealm(obj: E): E {
        checkIfInTransaction()
        return store.copy(obj, true, IdentityHashMap()) as E
    }

    fun <E : RealmModel> copyToRealm(objects: Iterable<E>): List<E> = objects.map { copyToRealm(it) }

    fun insert(obj: RealmModel) {
        copyToRealm(obj)
    }

    fun insert(objects: Collection<RealmModel>) {
        objects.forEach { copyToRealm(it) }
    }

    /** An unmanaged deep copy of a managed object. */
    @Suppress("UNCHECKED_CAST")
    fun <E : RealmModel> copyFromRealm(obj: E): E {
        checkIfValid()
        require(RealmObject.isManaged(obj) && RealmObject.isValid(obj)) { "Only valid managed objects can be copied from Realm." }
        return store.copy(obj, false, IdentityHashMap()) as E
    }

    fun <E : RealmModel> copyFromRealm(objects: Iterable<E>): List<E> = objects.map { copyFromRealm(it) }

    fun delete(clazz: Class<out RealmModel>) {
        checkIfInTransaction()
        store.clear(clazz)
    }

    fun deleteAll() {
        checkIfInTransaction()
        store.clear(null)
    }

    /** Closing cancels a transaction left open, as Realm does. */
    override fun close() {
        if (closed) {
            return
        }
        if (beforeTransaction != null) {
            cancelTransaction()
        }
        closed = true
    }

    fun isClosed(): Boolean = closed

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    companion object {
        private var applicationContext: Context? = null
        private var defaultConfiguration: RealmConfiguration? = null

        /**
         * Sets up Realm for the application. The stores live in memory, so a new application (a new process, or a
         * new test) starts with empty ones.
         */
        @JvmStatic
        @Synchronized
        fun init(context: Context) {
            if (applicationContext !== context.applicationContext) {
                applicationContext = context.applicationContext
                defaultConfiguration = RealmConfiguration.Builder().build()
                RealmStore.reset()
            }
        }

        @JvmStatic
        @Synchronized
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        @Synchronized
        fun getDefaultConfiguration(): RealmConfiguration? = defaultConfiguration

        @JvmStatic
        fun getDefaultInstance(): Realm = getInstance(
            getDefaultConfiguration() ?: throw IllegalStateException("Call `Realm.init(Context)` before calling this method.")
        )

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm = Realm(configuration)
    }
}

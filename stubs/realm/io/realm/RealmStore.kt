/*
 * Stand-in for Realm: the in-memory database behind every Realm instance of one configuration (one store per Realm
 * name). Objects are kept per model class in insertion order; fields are read and written by reflection.
 */
package io.realm

import io.realm.annotations.Ignore
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

internal class RealmStore {

    /** Held by the thread that runs a write transaction: one at a time per store, as in Realm. */
    val writeLock = ReentrantLock()
    private val tables = LinkedHashMap<Class<*>, MutableList<RealmObject>>()

    /** Grows with every change, so that results know when to run their query again. */
    private var version = 0L

    fun checkInTransaction() {
        check(writeLock.isHeldByCurrentThread) { "Cannot modify managed objects outside of a write transaction." }
    }

    @Synchronized
    fun version(): Long = version

    @Synchronized
    fun classes(): Set<Class<*>> = tables.keys.toSet()

    @Synchronized
    fun all(clazz: Class<*>): List<RealmObject> = tables[clazz]?.toList() ?: emptyList()

    @Synchronized
    fun add(obj: RealmObject) {
        tables.getOrPut(obj.javaClass) { ArrayList() }.add(obj)
        obj.store = this
        obj.removed = false
        version++
    }

    @Synchronized
    fun remove(obj: RealmObject) {
        tables[obj.javaClass]?.let { table ->
            val index = table.indexOfFirst { it === obj }
            if (index >= 0) table.removeAt(index)
        }
        obj.removed = true
        version++
    }

    /** Removes every object of the class, or of every class when clazz is null. */
    @Synchronized
    fun clear(clazz: Class<*>?) {
        for ((key, table) in tables) {
            if (clazz == null || key == clazz) {
                table.forEach { it.removed = true }
                table.clear()
            }
        }
        version++
    }

    /** What each table holds, to be put back if a transaction is cancelled. */
    @Synchronized
    fun snapshot(): Map<Class<*>, MutableList<RealmObject>> = tables.mapValuesTo(LinkedHashMap()) { ArrayList(it.value) }

    @Synchronized
    fun restore(snapshot: Map<Class<*>, MutableList<RealmObject>>) {
        clear(null)
        for ((key, table) in snapshot) {
            table.forEach { it.removed = false }
            tables[key] = table
        }
        version++
    }

    /**
     * Deep copy of a model: linked objects are copied too, lists get new lists. With manage set every copy is added
     * to this store (objects it already holds are kept as they are); otherwise the copies are unmanaged.
     */
    fun copy(source: Any?, manage: Boolean, done: IdentityHashMap<Any, Any>): Any? {
        if (source !is RealmModel) {
            return source
        }
        if (manage && source is RealmObject && source.store === this) {
            return source
        }
        done[source]?.let { return it }
        val target = newInstance(source.javaClass)
        done[source] = target
        for (field in fields(source.javaClass)) {
            val value = field.get(source)
            field.set(target, if (value is Collection<*> && field.type.isAssignableFrom(RealmList::class.java)) {
                value.mapTo(RealmList<Any?>()) { copy(it, manage, done) }
            } else {
                copy(value, manage, done)
            })
        }
        if (manage) {
            require(target is RealmObject) { "${source.javaClass.name} is not part of the schema for this Realm." }
            add(target)
        }
        return target
    }

    companion object {
        private val stores = HashMap<String, RealmStore>()
        private val fieldsByClass = ConcurrentHashMap<Class<*>, List<Field>>()

        @Synchronized
        fun reset() = stores.clear()

        @Synchronized
        fun of(configuration: RealmConfiguration): RealmStore = stores.getOrPut(configuration.getRealmFileName()) { RealmStore() }

        fun newInstance(clazz: Class<*>): Any = try {
            clazz.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        } catch (e: ReflectiveOperationException) {
            throw IllegalStateException("Could not create an instance of ${clazz.name}: a Realm model needs a constructor without arguments.", e)
        }

        /** The stored fields of a model class: declared up to RealmObject, neither static, transient nor @Ignore. */
        fun fields(clazz: Class<*>): List<Field> = fieldsByClass.getOrPut(clazz) {
            generateSequence(clazz) { it.superclass }
                .takeWhile { it != RealmObject::class.java && it != Any::class.java }
                .flatMap { it.declaredFields.asSequence() }
                .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic && !it.isAnnotationPresent(Ignore::class.java) }
                .onEach { it.isAccessible = true }
                .toList()
        }

        /** A stored field by name; throws as Realm does when the class has no such field. */
        fun field(clazz: Class<*>, name: String): Field = fields(clazz).firstOrNull { it.name == name }
            ?: throw IllegalArgumentException("Invalid query: field '$name' not found in class '${clazz.simpleName}'.")

        /** The model class that a link field points at: the field's type, or a list's element type. */
        fun linkedClass(field: Field): Class<*>? {
            if (RealmModel::class.java.isAssignableFrom(field.type)) {
                return field.type
            }
            val element = (field.genericType as? ParameterizedType)?.actualTypeArguments?.firstOrNull() as? Class<*>
            return element?.takeIf { List::class.java.isAssignableFrom(field.type) && RealmModel::class.java.isAssignableFrom(it) }
        }
    }
}

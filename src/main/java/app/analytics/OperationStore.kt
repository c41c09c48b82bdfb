package app.analytics

import java.util.concurrent.ConcurrentHashMap

/**
 * The operations an auditor has started and not yet reported, by their event id.
 */
class OperationStore<T : Any> {

    private val operations = ConcurrentHashMap<String, T>()

    operator fun get(id: String?): T? = id?.let { operations[it] }

    operator fun set(id: String, operation: T) {
        operations[id] = operation
    }

    fun put(id: String, operation: T) = set(id, operation)

    fun remove(id: String): T? = operations.remove(id)
}

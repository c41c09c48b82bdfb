package app.userstories.shared.core.data.extensions

import kotlinx.coroutines.flow.FlowCollector

/** Stored data, read when it is asked for. */
fun interface Source<T> {
    suspend fun read(): T
}

/** Reads [this] and hands the value to [collector]. */
suspend fun <T> Source<T>.collect(collector: FlowCollector<T>) = collector.emit(read())

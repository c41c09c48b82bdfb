package core.foundation.common.lang

/** A lazy value for a view's own thread. */
fun <T> lazyInit(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

package core.framework.common.ui

/** A view looked up by [find] on first use. */
fun <T> lazyFind(find: () -> T): Lazy<T> = lazy(find)

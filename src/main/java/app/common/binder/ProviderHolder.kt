package app.common.binder

/**
 * Holds the ComponentsFactory it was built with and adds no body of its own.
 */
class ProviderHolder<T>(val factory: ComponentsFactory) : androidx.paging.PagedList.BoundaryCallback<T>()

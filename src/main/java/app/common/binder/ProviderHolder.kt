package app.common.binder

import app.payments.upcoming.presentation.list.ComponentsFactory

/**
 * Holds the ComponentsFactory it was built with and adds no body of its own.
 */
class ProviderHolder<T : Any>(val factory: ComponentsFactory) : androidx.paging.PagedList.BoundaryCallback<T>()

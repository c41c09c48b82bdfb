package app.common.binder

import app.payments.upcoming.presentation.list.ScreenMode

/**
 * Holds the ScreenMode it was built with and adds no body of its own.
 */
class ProviderHolder<T : Any>(val factory: ScreenMode) : androidx.paging.PagedList.BoundaryCallback<T>()

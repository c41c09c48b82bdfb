package app.history.domain

/**
 * Progress of the paged history loads: the data sources post LOADING before a page and LOADED
 * after it; the screens show the loading footer while the state is not LOADED.
 */
sealed class LoadState {
    object LOADING : LoadState()
    object LOADED : LoadState()

    /** A history load failed with [throwable]. */
    class Error(val throwable: Throwable) : LoadState()
}

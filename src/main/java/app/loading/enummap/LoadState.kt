package app.loading.enummap

/** Where a paged list stands: its first page or a next one loading, loaded, empty, or no network. */
enum class LoadState { INITIAL_LOADING, PAGE_LOADING, LOADED, NO_INTERNET, EMPTY }

package claims.chat.model

/**
 * INITIAL_* states mean nothing is on screen yet. PAGE_* states mean earlier pages are already
 * shown.
 */
enum class ChatLoadState{
    /**
     * We do not have data to display, load data first time
     */
    INITIAL_LOADING,

    /**
     * We continue to load data
     */
    PAGE_LOADING,

    /**
     * We loaded new page and do have data to display now
     */
    LOADED,

    /**
     * We do not have data to display, we are having internet problems
     */
    INITIAL_NO_INTERNET,

    /**
     * We already have some data, but we are having internet problems when loading next page
     */
    PAGE_NO_INTERNET
}

package app.history.navigation.screen

/** What the history search shows: the found operations' part and the filters' part. */
data class ViewState(val pageState: PageState, val hintState: HintState)

/** The found operations: none asked for yet, loading, shown, or a message instead of them. */
sealed class PageState {
    object Idle : PageState()
    object Loading : PageState()
    object Content : PageState()
    class Message(val text: String) : PageState()
}

/**
 * The filters: an error under the search field ([Hint]), none, the chosen period ([Visible]), or
 * the period with nothing found in it, when the filters may be cleared ([Error]).
 */
sealed class HintState {
    class Hint(val text: String) : HintState()
    object Empty : HintState()
    class Visible(val text: String) : HintState()
    class Error(val text: String) : HintState()
}

/*
 * Reducer that replaces only viewState with Loading carrying the given message.
 */
package belbetia.state

class LoadingReducer(private val message: String): BelbeTiaReducer() {
    override fun reduce(prev: BelbeTiaViewState) =
            prev.withViewState(ViewStateContent.Loading(message))
}

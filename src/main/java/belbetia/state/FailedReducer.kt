/*
 * Reducer that replaces only viewState with Failed, carrying the SMS-submit flag.
 */
package belbetia.state

class FailedReducer(private val isSmsSubmit: Boolean) : BelbeTiaReducer() {
    override fun reduce(prev: BelbeTiaViewState) =
            prev.withViewState(ViewStateContent.Failed(isSmsSubmit))
}

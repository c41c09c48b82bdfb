package app.chronology.details.flow.state

import app.chronology.details.model.ChronologyDetailModel

/** An operation's details screen: what it shows now; each step reduces it to the next. */
data class ScreenState(val viewState: ViewState) {
    fun reduce(viewState: ViewState) = copy(viewState = viewState)
}

/**
 * The details: nothing yet, loading, failed, loaded; and, while the receipt downloads, its progress,
 * the progress closed, or no room for it on the device.
 */
sealed class ViewState {
    object Initial : ViewState()
    object Loading : ViewState()
    object Error : ViewState()
    class Loaded(val model: ChronologyDetailModel) : ViewState()
    object Progress : ViewState()
    object HideProgress : ViewState()
    object OutOfMemory : ViewState()
}

package app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view

import app.pelnora.model2.PelnoRaSavingModel

/** What the close-deposit screen shows next. */
sealed class ScreenEvent {
    object Loading : ScreenEvent()

    /** The withdrawal could not be prepared: the page says why. */
    data class Error(val message: CharSequence) : ScreenEvent()

    /** The bank is executing the closure or withdrawal. */
    object CenterLoading : ScreenEvent()

    /** Conditions the user has to read first (their links). */
    data class Items(val items: List<String>) : ScreenEvent()

    /** The deposit is ready to be closed or withdrawn from. */
    data class Loaded(val saving: PelnoRaSavingModel?) : ScreenEvent()

    object NavigateBack : ScreenEvent()

    /** Nothing could be loaded: the info box, with a repeat when [closeable]. */
    data class Closeable(val closeable: Boolean) : ScreenEvent()

    /** The page (tab) chosen. */
    data class Selection(val selection: Int) : ScreenEvent()
}

/** One rendering of the screen. */
class ScreenUpdate(val event: ScreenEvent)

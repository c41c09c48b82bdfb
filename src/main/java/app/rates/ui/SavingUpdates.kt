package app.rates.ui

import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.FooterState
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.SavingState
import app.mobile.core.android.stories.authorized.catalog.saving.presentation.view.SavingStatus

/** Where the savings account screen is: what its status shows. */
sealed class ScreenState {
    /** Nothing to play. */
    object Idle : ScreenState()
    /** Waiting for the bank, with a text. */
    class Progress(val text: String) : ScreenState()
    /** The offer is shown. */
    object Empty : ScreenState()
    /** The order was taken: the screen leaves for its confirmation. */
    object Finished : ScreenState()
    /** The bank refused: a title and a text. */
    class Failed(val title: String, val text: String) : ScreenState()
    /** The bank could not be reached; [canRetry] offers to try again. */
    class Unavailable(val canRetry: Boolean) : ScreenState()
}

/** Puts the screen into [screenState]. */
class StateUpdate(private val screenState: ScreenState) {
    fun reduce(state: SavingState) = state.copy(
        status = when (screenState) {
            ScreenState.Idle -> SavingStatus.Idle
            is ScreenState.Progress -> SavingStatus.Error(screenState.text)
            ScreenState.Empty -> SavingStatus.Content
            ScreenState.Finished -> SavingStatus.Loading
            is ScreenState.Failed -> SavingStatus.Cancelled(screenState.title, screenState.text)
            is ScreenState.Unavailable -> SavingStatus.OpenFailed(screenState.canRetry)
        }
    )
}

/** What the footer offers: the order can be sent ([Default]) or not yet ([None]). */
enum class PayData { None, Default }

class PayDataUpdate(private val data: PayData) {
    fun reduce(state: SavingState) =
        state.copy(footer = if (data == PayData.Default) FooterState.Shown else FooterState.Hidden, status = SavingStatus.Content)
}

package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view

/**
 * What the transfer between own accounts shows: the transfer's progress, the command to the model, the
 * amount's check, the banner, the fee's calculation and its text, and the submit button.
 */
data class ScreenState(
    val transfer: TransferState = TransferState.Inactive,
    val command: ScreenCommand,
    val amount: ValidatedAmount = ValidatedAmount.Cleared,
    val banner: BannerState = BannerState.Hidden,
    val search: SearchState = SearchState.Idle,
    val subtitle: SubtitleState = SubtitleState.Empty,
    val swap: SwapButtonState = SwapButtonState.Default
)

/** Where the transfer is: not started, sent (loading), waiting for the bank, confirmation asked for, done. */
sealed class TransferState {
    object Inactive : TransferState()
    object LoadingState : TransferState()
    object Processing : TransferState()
    object Confirmed : TransferState()
    object Finished : TransferState()
}

/** What the screen hands back to the model on each state: the title to show, or opening the confirmation. */
sealed class ScreenCommand {
    object OpenConfirm : ScreenCommand()
    class SetTitle(val title: String) : ScreenCommand()
}

/** The amount's check: nothing entered, an error, or a hint of one of the kinds the field shows. */
sealed class ValidatedAmount {
    object Cleared : ValidatedAmount()
    class Error(val text: String?) : ValidatedAmount()
    class Hint(val text: String?) : ValidatedAmount()
    class HintVisible(val text: String?) : ValidatedAmount()
    class HintVisibleText(val text: String?) : ValidatedAmount()
    class Prompt(val text: String?) : ValidatedAmount()
    class Notice(val text: String?) : ValidatedAmount()
    class Warning(val text: String?) : ValidatedAmount()
}

sealed class BannerState {
    object Hidden : BannerState()
    object Shown : BannerState()
}

/** The bank's calculation of the fee: none, dropped, running, or found. */
sealed class SearchState {
    object Idle : SearchState()
    object Cleared : SearchState()
    object Loading : SearchState()
    object Found : SearchState()
}

sealed class SubtitleState {
    object Empty : SubtitleState()
    class Text(val text: String) : SubtitleState()
}

/** The submit button: off, or on with the sum to be debited in its title. */
sealed class SwapButtonState {
    object Default : SwapButtonState()
    object Reset : SwapButtonState()
    class Enabled(val text: CharSequence?) : SwapButtonState()
}

package app.moneytransfers.betweenaccounts.events

/** What the SMS step of an account transfer shows while the bank answers. */
sealed class UiEvent

/** The code is being checked by the bank. */
object ProgressUiEvent : UiEvent()

/** The bank could not confirm the payment. */
object ErrorUiEvent : UiEvent()

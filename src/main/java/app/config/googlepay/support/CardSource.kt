package app.config.googlepay.support

/** Where adding a card to Google Pay stands, as the sheet shows it. */
sealed class CardSource {
    object Idle : CardSource()
    object Loading : CardSource()
    object Success : CardSource()
    object Cancelled : CardSource()
    object Error : CardSource()
}

/** How adding a card to Google Pay ended, as the screen that opened the sheet sees it. */
data class ScreenState(val cardSource: CardSource)

/** The sheet's state: how far adding the card has got. */
data class SheetState(val status: CardSource = CardSource.Idle)

/** Whether the sheet may stay: Closed when Google Pay can no longer be used. */
sealed class CardStatus {
    object Idle : CardStatus()
    object Closed : CardStatus()
}

/** The sheet's card state. */
data class ScanCardViewModel(val status: CardStatus = CardStatus.Idle)

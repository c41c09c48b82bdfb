package app.mobile.client.core.stories.authorized.main.loyalty.detach.ui

import app.finance.model.Card
import app.finance.products.ui.style.CardStyle
import app.loyalty.bonus.model.DeactivateProgram
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

/** The card taken off the program, if it is among the stored cards. */
sealed class CardState {
    object Empty : CardState()
    class Present(val card: Card) : CardState()
}

/** Which of the reasons for leaving the program the user chose, by its place. */
sealed class DetailsState {
    object Empty : DetailsState()
    class Value(val value: Int) : DetailsState()
}

/** What the result screen shows of the request [program]: the card, and whether the bank still works on it. */
data class DetachResult(
    val program: DeactivateProgram,
    val cardStyle: CardStyle?,
    val cardNumber: String?,
    val expirationDate: String?,
    val paymentSystem: PaymentSystem,
    val isProcessing: Boolean = false
)

/** What the screen shows over its rows: nothing, the progress, the refusal or the result. */
sealed class ScreenAction {
    object Hide : ScreenAction()
    object Show : ScreenAction()
    object Content : ScreenAction()
    class Error(val data: DetachResult) : ScreenAction()
    class Fatal(val data: DetachResult) : ScreenAction()
}

/** The screen's rows ([footer]: whether the request may be sent) and what shows over them. */
data class ScreenState(
    val action: ScreenAction = ScreenAction.Hide,
    val card: CardState = CardState.Empty,
    val details: DetailsState = DetailsState.Empty,
    val footer: Boolean = false
) {
    fun cardState() = card
    fun detailsState() = details
}

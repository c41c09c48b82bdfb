package app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state

import app.bank.client.android.userstories.authorized.mainstory.model.CardItem
import app.finance.products.ui.model.LinkItem
import app.source.model.ButtonParams
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.CardActions
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.CardHeader
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.RefreshState
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.RepaymentState

/**
 * The card page: the pull-to-refresh state, the card's header, the card with its account's row,
 * and the card's actions.
 */
data class CardInfoState(
    val refresh: RefreshState = RefreshState.Idle,
    val header: CardHeader = CardHeader.Unknown,
    val cardState: CardLoadState = CardLoadState.Loading,
    val repayment: RepaymentState = RepaymentState.Empty,
    val actionsState: ActionsState = ActionsState.Loading
) {
    val actions: CardActions
        get() = (actionsState as? ActionsState.Loaded)?.let { CardActions.Loaded(it.actions) } ?: CardActions.Empty
}

/** The card and its account's row ([repayment]), when the store has it. */
data class CardInfo(val card: CardItem, val repayment: LinkItem?)

sealed class CardLoadState {
    object Loading : CardLoadState()
    data class Loaded(val info: CardInfo) : CardLoadState()
}

sealed class ActionsState {
    object Loading : ActionsState()
    object Failed : ActionsState()
    data class Loaded(val actions: List<ButtonParams>) : ActionsState()
}

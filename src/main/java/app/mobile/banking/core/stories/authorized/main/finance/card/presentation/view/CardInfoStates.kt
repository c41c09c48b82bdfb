package app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view

import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.GooglePayState
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.GooglePayAction
import app.finance.navigation.state.DepositInfoHolder
import app.finance.products.ui.model.LinkItem
import app.mobile.client.core.modules.products.cards.details.status.model.entity.CardStatus
import app.source.model.ButtonParams

/** The card page's state as its view model makes it. */
typealias CardInfoState = app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.CardInfoState

/** The card block's update: the Google Pay check's [GooglePayState.change]. */
typealias CardUpdate = GooglePayState

/** The views of the card page (product_info_layout). */
typealias CardInfoHolder = DepositInfoHolder

enum class RefreshState { Idle, Refreshing }

/** The card's name, lines and status; [blocked] while the user or the bank has blocked it. */
sealed class CardHeader {
    object Unknown : CardHeader()
    data class Known(val status: CardStatus, val blocked: Boolean) : CardHeader()
}

sealed class RepaymentState {
    object Empty : RepaymentState()
    data class Loaded(val item: LinkItem) : RepaymentState()
}

sealed class CardActions {
    object Empty : CardActions()
    data class Loaded(val items: List<ButtonParams>) : CardActions()
}

/** The card block after the check: unchanged, or the Google Pay offer ([item]) with the card's actions. */
sealed class CardChange {
    abstract val item: GooglePayAction?
    abstract val actions: List<ButtonParams>

    object Unchanged : CardChange() {
        override val item: GooglePayAction? = null
        override val actions = emptyList<ButtonParams>()
    }

    data class Changed(override val item: GooglePayAction?, override val actions: List<ButtonParams>) : CardChange()
}

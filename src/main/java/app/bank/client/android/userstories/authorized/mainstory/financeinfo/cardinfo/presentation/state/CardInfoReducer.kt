package app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state

import belbetia.model.BelbeTia
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.CardHeader
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.RefreshState
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view.RepaymentState
import app.mobile.client.core.modules.products.cards.info.ListItem
import app.source.model.ButtonParams

/** One change of the card page's state. */
interface CardInfoReducer {
    fun reduce(state: CardInfoState): CardInfoState
}

/** The stored card came: its account's row is shown. */
class CardLoaded(private val info: CardInfo) : CardInfoReducer {
    override fun reduce(state: CardInfoState) = state.copy(
        cardState = CardLoadState.Loaded(info),
        repayment = info.repayment?.let { RepaymentState.Loaded(it) } ?: RepaymentState.Empty
    )
}

class ActionsLoaded(private val actions: List<ButtonParams>) : CardInfoReducer {
    override fun reduce(state: CardInfoState) = state.copy(refresh = RefreshState.Idle, actionsState = ActionsState.Loaded(actions))
}

/** The actions could not be had. */
object ShowError : CardInfoReducer {
    override fun reduce(state: CardInfoState) = state.copy(refresh = RefreshState.Idle, actionsState = ActionsState.Failed)
}

/**
 * The card's header as stored; with [requisites] (after the SMS code) the card's lines show the
 * full number, the holder and the CVV.
 */
class RequisitesUpdate(private val header: CardHeader, private val requisites: BelbeTia?) : CardInfoReducer {
    override fun reduce(state: CardInfoState): CardInfoState {
        if (requisites == null || header !is CardHeader.Known) return state.copy(header = header)
        val lines = header.status.card
        val full = lines?.copy(
            subtitle = ListItem(requisites.fullCardNumber),
            description = ListItem(requisites.cardHolder),
            footnote = ListItem("${lines.footnote?.text ?: ""}  CVV ${requisites.cvv}")
        )
        return state.copy(header = header.copy(status = header.status.copy(card = full)))
    }
}

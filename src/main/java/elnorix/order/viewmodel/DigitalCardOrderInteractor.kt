package elnorix.order.viewmodel

import app.config.userstories.authorized.productstory.digitalcards.presentation.order.SelectAccountAction
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.ShowAccounts
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.ShowOrder

/** The order screen's steps: loading the order, and submitting it with the chosen account and name. */
object DigitalCardOrderInteractor {

    fun startInitialLoad(model: DigitalCardOrderViewModel) = model.loadOrder()

    /** Shows the loaded order; its only account is chosen at once, otherwise the accounts' list opens. */
    suspend fun loadOrderState(model: DigitalCardOrderViewModel) {
        val order = model.fetchOrder(model.cardId)
        model.updateViewState(ShowOrder(order))
        val single = order.accounts.singleOrNull()
        if (single != null) model.updateViewState(SelectAccountAction(single)) else model.updateViewState(ShowAccounts())
    }

    /** Confirms the chosen account with the bank, then hands the order on to its issue. */
    suspend fun submitOrderRequest(model: DigitalCardOrderViewModel) {
        val order = model.getOrder() ?: return
        val account = model.getSelectedAccount() ?: return
        model.selectAccount(account.id, order.id)
        model.updateComment(order.comment)
    }
}

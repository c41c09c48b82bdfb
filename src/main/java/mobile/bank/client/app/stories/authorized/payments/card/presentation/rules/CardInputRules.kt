package mobile.bank.client.app.stories.authorized.payments.card.presentation.rules

import app.transfer.interactor.model.SelectorMode
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.view.CustomerTransferState

/** When the recipient's field takes a card number, and when a card may be scanned into it. */
object CardInputRules {

    fun isCard(state: CustomerTransferState) = state.inputType == SelectorMode.INTERNAL_BY_CARD

    /** A card is scanned into an empty field; a typed number is sent with the field's button. */
    fun isScanAvailable(state: CustomerTransferState) = state.text.isNullOrEmpty()
}

/*
 * A state change that replaces any previous view state with an error carrying the given message.
 */
package app.enums.switchmap

import app.bank.client.core.stories.authorized.payments.transfers.model.TemplatesState as ViewState

data class TemplatesRecoverableError(val message: String) : MoneyTransferState() {

    override fun reduce(previousState: ViewState): ViewState {
        return ViewState.Error(message)
    }
}

package mobile.bank.client.app.features.screens.transfers.paymentsby.search.inn

import mobile.bank.client.app.features.screens.transfers.paymentsby.search.shared.ui.InnSearchEvents

/** The search button: enabled only for a whole INN; a wrong one says why in the field's hint. */
sealed class ButtonState {
    object Empty : ButtonState()
    object Invalid : ButtonState()
    object Valid : ButtonState()
    class WithHint(val hint: String) : ButtonState()
}

data class InnSearchInputState(val text: String?, val buttonState: ButtonState)

data class InnSearchState(val event: InnSearchEvents, val input: InnSearchInputState)

package autopay.create.action

import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.GetPaymentStateOwner
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.MinSum
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.SelectCardState
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.SelectedCardDetail
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.VendorState

/** A step of the autopayment create flow, folded by [reduce] into the screen's state. */
interface VendorsResult {
    fun reduce(state: SelectCardState): SelectCardState
}

/** The operator and its thresholds are loading. */
object LoadingAction : VendorsResult {
    override fun reduce(state: SelectCardState) = state.copy(minSum = MinSum.Loading)
}

/** Loading is over: the progress goes. */
object DoneAction : VendorsResult {
    override fun reduce(state: SelectCardState) = state.copy(payment = GetPaymentStateOwner.Hidden)
}

/** The bank did not answer as it should: the error screen shows. */
object ShowErrorAction : VendorsResult {
    override fun reduce(state: SelectCardState) =
        state.copy(payment = GetPaymentStateOwner.Hidden, vendor = VendorState.ErrorDialog)
}

/** The operators are known but none is chosen: the default operator shows, or none when the bank has none. */
class VendorsLoaded(private val empty: Boolean) : VendorsResult {
    override fun reduce(state: SelectCardState) =
        state.copy(minSum = if (empty) MinSum.Empty else MinSum.DefaultImage)
}

/** The card paying, or none when the user has no card to pay from. */
class CardsLoaded(private val card: SelectedCardDetail?, private val single: Boolean) : VendorsResult {
    override fun reduce(state: SelectCardState) =
        state.copy(vendor = if (card == null) VendorState.NoVendor else VendorState.Selected(card, single))
}

/** A new state of the form itself. */
class PaymentAction(private val payment: GetPaymentStateOwner) : VendorsResult {
    override fun reduce(state: SelectCardState) = state.copy(payment = payment)
}

/** The chosen operator with its thresholds. */
class VendorAction(private val minSum: MinSum) : VendorsResult {
    override fun reduce(state: SelectCardState) = state.copy(minSum = minSum)
}

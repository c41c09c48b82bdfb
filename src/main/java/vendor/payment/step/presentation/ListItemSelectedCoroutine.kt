package vendor.payment.step.presentation

import kotlinx.coroutines.CoroutineScope

/**
 * Expects a non-null position when a card list exists; replaces the card at that index with one
 * whose list selection and value are cardId.
 */
class ListItemSelectedCoroutine(private val viewModel: PaymentViewModel, private val position: Int?, private val cardId: String? ) {
    suspend operator fun invoke(scope: CoroutineScope) {
    // Returns without any change when there is no card list or no entry at position.
    val oldComponent = viewModel.cards?.getOrNull(position!!) ?: return
    val oldDictionary = oldComponent.listParams
    val newDictionary = oldDictionary?.copy(selected = cardId)
    val component = oldComponent.copy(listParams = newDictionary, value = cardId)
    // The card list is replaced first, so the amount label and card check read the new selection.
    viewModel.cards?.set(position!!, component)

    // The state is cleared when there is no current state to update
    val stateLiveData = viewModel.getStateLiveData()
    val state = viewModel.getStateLiveData().value
    val newState = if (state != null) {
        val event = ComponentEvent.Changed(position, component)
        val amountLabel = viewModel.getAmountLabel()
        state.copy(componentEvent = event, amountState = AmountState(amountLabel, viewModel.checkSelectedCard()))
    } else {
        null
    }
    stateLiveData.value = newState
}
    }

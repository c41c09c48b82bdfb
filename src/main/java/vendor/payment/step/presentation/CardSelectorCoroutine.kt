/*
 * Builds the card picker list by fetching cards and mapping them to presentation models. It then
 * flags the selected card and emits the list on the view model's selection event stream.
 */
package vendor.payment.step.presentation

import app.payment.model.CardPresentationList

internal class CardSelectorCoroutine(
    private val viewModel: VendorPaymentStepViewModel
) {
    suspend fun run() {
        val cards = viewModel
            .cardPresentationMapper
            .toModels(viewModel.selectCardInteractor.getCards())
            .map {
                // A card is flagged only when its id equals the selected card's id, and every
                // other card is unflagged.
                it.selected = viewModel.selectedCard?.id == it.id
                it
            }

        viewModel.selectCardEvents.emit(
            CardPresentationList(
                models = cards
            )
        )
    }
}

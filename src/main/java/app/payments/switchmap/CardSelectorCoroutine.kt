/*
 * Loads cards from selectCardInteractor, maps them with cardMapper, flags the one matching
 * selectedCard by id, and publishes the resulting list through cardsState.
 */
package app.payments.switchmap

import app.payment.model.CardPresentationList

suspend fun TemplateVendorEditViewModel.cardSelectorCoroutine() {
    selectCardInteractor.getCards()
            .run(cardMapper::toModels)
            .map { model ->
                // mark the card that is currently selected
                model.apply { isSelected = selectedCard?.id == id }
            }
            .also {
                cardsState.value = CardPresentationList(it)
            }
}

/*
 * Loads the presenter's cards and categories, then prepares the screen for the current operation
 * type. It dispatches a loading action and stores both results on the presenter. It then
 * dispatches Loaded and reduces to the state for the operation. The title and button are updated
 * after that. Only then are a card selected and the activation flag set, so those steps see the
 * newly stored cards and state.
 */
package app.loyalty.manage.connect

import app.loyalty.manage.state.ActionWrapper
import app.loyalty.manage.state.CardState
import app.loyalty.manage.state.CardStateChange
import app.loyalty.manage.state.ScreenEvent as ManageAction
import app.loyalty.manage.model.CardOperationType

internal suspend fun CardActivationPresenter.loadCards() {
    val title = resources.loadingTitle
    dispatch(ActionWrapper(ManageAction.LoadLoyaltyAction(title)))

    // If this load throws, the function exits before Loaded is dispatched and before any state is
    // reduced.
    val cards = cardSource.loadCards().toMutableList()
    this.cards = cards
    cardsByKey = cardSource.loadCategories()

    dispatch(ActionWrapper(ManageAction.Loaded))

    when (operationType) {
        CardOperationType.SWITCH_CARD -> reduceState(CardStateChange(CardState.SwitchCard(selectedCard, null, null, hasMultipleCards())))
        CardOperationType.SWITCH_PROGRAM -> reduceState(CardStateChange(CardState.SwitchProgram()))
        else -> reduceState(CardStateChange(CardState.Activate(resources.errorTitle, null, hasMultipleCards())))
    }

    updateTitle()
    updateButton()

    val cardsRemaining = filteredCards()
    // Keep the preselected card for these operations; otherwise pick the only remaining card, if any.
    val setDefault = (operationType == CardOperationType.ACTIVATE && selectedCard != null)
            || operationType == CardOperationType.SWITCH_PROGRAM
    // For example, ACTIVATE with no preselected card and exactly one filtered card selects that
    // card's model, while two or more filtered cards leave nothing selected.
    val cardToSelect = when {
        setDefault -> selectedCard
        cardsRemaining.size == 1 -> cardsRemaining.first().cardModel
        else -> null
    }

    val matchedCard = this.cards.find { it.cardId == selectedCard?.card?.id }
    // This stays true unless a card whose id matches the selected card supplies its flag; ACTIVATE
    // never changes it.
    var setActive = true
    when (operationType) {
        CardOperationType.ACTIVATE -> {
            cardToSelect?.let { selectCard(it) }
        }
        CardOperationType.ACTIVATE_ANOTHER -> {
            cardToSelect?.let { selectCard(it) }
            matchedCard?.let { setActive = it.cashbackActivated }
        }
        CardOperationType.SWITCH_PROGRAM -> {
            cardToSelect?.let { selectCard(it) }
            matchedCard?.let { setActive = it.travelActivated }
        }
        CardOperationType.SWITCH_CARD -> {
            cardToSelect?.let { selectCard(it) }
            matchedCard?.let { setActive = it.cashbackActivated }
        }
    }
    setActivated(setActive)
}

/*
 * Connects a chosen card to a loyalty program for the card that LoyaltyManageViewModel currently
 * shows, then turns the service's answer into a screen event. The function sends a loading event
 * and picks cashback or travel from isActivated. It then calls cardSource.connect. On COMPLETED or
 * PROCESSING it builds a success payload from a locally updated card list; any other state gives a
 * failure payload. Every UI change goes through reduceState, and the loading event is sent before
 * the connect call.
 */
package app.loyalty.manage.connect

import app.ui.util.ViewUtils
import app.loyalty.bonus.model.CardData
import app.loyalty.bonus.model.FatalData
import app.loyalty.manage.state.ActionWrapper
import app.loyalty.manage.state.ScreenEvent
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCardType
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgram
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyState
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.SelectedCategoryDto
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

/**
 * Suspends while cardSource.connect runs. cardId is the card being connected, and the target id
 * comes from currentCard. If currentCard or its card is null, the !! throws a NullPointerException
 * after the loading event is already shown.
 */
internal suspend fun LoyaltyManageViewModel.connectCard(cardId: String) {
    reduceState(ActionWrapper(ScreenEvent.LoadLoyaltyAction(resources.loadingText)))
    val program = if (isActivated) LoyaltyProgram.CASHBACK else LoyaltyProgram.TRAVEL
    // Only cashback requests carry categories: the activated entries of selectedItems become
    // SelectedCategoryDto codes, and travel sends null. If nothing is activated, an empty list is
    // sent.
    val selectedCategories = if (isActivated) {
        selectedItems.filter { it.activated }.map { SelectedCategoryDto(categoryCode = it.id) }
    } else null
    val state = cardSource.connect(currentCard?.card?.id!!, cardId, program, selectedCategories)
    when (state) {
        LoyaltyState.COMPLETED, LoyaltyState.PROCESSING -> {
            // Local copy only: the connected card is shown as activated, not stored back
            val updatedCards = cards.map { card ->
                if (card.cardId == currentCard?.card?.id) {
                    // Which flag pair changes follows isActivated, so it matches the program sent
                    // to connect.
                    if (isActivated) {
                        card.copy(cashbackAvailable = false, cashbackActivated = true)
                    } else {
                        card.copy(travelAvailable = false, travelActivated = true)
                    }
                } else card
            }
            // True if some card type still has an available but not yet activated program
            val needsActivation = (!updatedCards.any { it.travelActivated && it.cardType == LoyaltyCardType.DEBIT } && updatedCards.any { it.travelAvailable && it.cardType == LoyaltyCardType.DEBIT }) ||
                (!updatedCards.any { it.travelActivated && it.cardType == LoyaltyCardType.CREDIT } && updatedCards.any { it.travelAvailable && it.cardType == LoyaltyCardType.CREDIT }) ||
                (!updatedCards.any { it.cashbackActivated && it.cardType == LoyaltyCardType.DEBIT } && updatedCards.any { it.cashbackAvailable && it.cardType == LoyaltyCardType.DEBIT }) ||
                (!updatedCards.any { it.cashbackActivated && it.cardType == LoyaltyCardType.CREDIT } && updatedCards.any { it.cashbackAvailable && it.cardType == LoyaltyCardType.CREDIT })
            // PROCESSING still takes the success path, but shows the processing title with a
            // message instead of the success title with none.
            val isProcessing = state == LoyaltyState.PROCESSING
            val title = if (isProcessing) {
                resources.connectProcessingTitle
            } else {
                resources.connectSuccessTitle
            }
            val message = if (isProcessing) {
                resources.connectProcessingMessage
            } else null
            // For example, if no CREDIT card has travelActivated and one CREDIT card has
            // travelAvailable, needsActivation is true whatever the DEBIT flags are. The toString
            // calls on nullable values give the text "null" when currentCard is absent.
            val data = FatalData(
                title = title,
                message = message,
                isProcessing = isProcessing,
                needsActivation = needsActivation,
                cardId = currentCard?.card?.id,
                cardNumber = currentCard?.card?.cardNumber.toString(),
                cardExpire = currentCard?.card?.expirationDate.toString(),
                cardStyle = currentCard?.card?.let(ViewUtils::cardStyle),
                paymentSystem = currentCard?.card?.paymentSystem ?: PaymentSystem.None
            )
            reduceState(ActionWrapper(ScreenEvent.SaveSuccessAction(data)))
        }
        else -> {
            // The failure payload takes the passed cardId but the number, expiry, style and
            // payment system of currentCard.
            reduceState(
                ActionWrapper(
                    ScreenEvent.SaveFailureAction(
                        CardData(
                            cardId = cardId,
                            cardNumber = currentCard?.card?.cardNumber.toString(),
                            cardExpires = currentCard?.card?.expirationDate.toString(),
                            cardStyle = currentCard?.card?.let(ViewUtils::cardStyle),
                            paymentSystem = currentCard?.card?.paymentSystem ?: PaymentSystem.None
                        )
                    )
                )
            )
        }
    }
}

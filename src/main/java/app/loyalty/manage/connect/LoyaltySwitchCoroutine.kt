/*
 * Runs as a suspend extension on CardActivationPresenter, reading its isActivated, selectedItems,
 * operationRef and currentCard state. It posts a progress event, makes one
 * cardSource.switchLoyaltyProgram call, and turns the returned LoyaltyState into exactly one
 * follow-up event.
 */
package app.loyalty.manage.connect

import app.loyalty.bonus.model.CardData
import app.loyalty.bonus.model.FatalData
import app.loyalty.manage.state.ActionWrapper
import app.loyalty.manage.state.ScreenEvent
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgram
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyState
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.SelectedCategoryDto
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

/**
 * Switches the loyalty program of the current card and dispatches
 * a success or failure screen event depending on the resulting state.
 */
suspend fun CardActivationPresenter.runSwitchCard(programId: String) {
    // The progress event goes out before the suspending request, so the screen shows loading for
    // the whole time the call is pending.
    dispatch(
        ActionWrapper(
            ScreenEvent.LoadLoyaltyAction(
                resources.loyaltySwitchProgress
            )
        )
    )

    // isActivated picks the pair sent: true gives CASHBACK with a category list, false gives
    // TRAVEL with null categories.
    val program =
        if (isActivated) LoyaltyProgram.CASHBACK else LoyaltyProgram.TRAVEL
    // Only items whose activated flag is true are sent, as id-only DTOs; if none are activated, an
    // empty list is sent rather than null.
    val categories = if (isActivated) selectedItems.filter { it.activated }
        .map { SelectedCategoryDto(it.id) } else null

    // A missing card id throws here, before the request, so after the progress event nothing else
    // is dispatched.
    when (val state = cardSource.switchLoyaltyProgram(
        operationRef ?: "",
        currentCard?.card?.id
            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
        programId,
        program,
        categories
    )) {
        // PROCESSING counts as success too, but switches in the processing title and message and
        // sets isProcessing; COMPLETED uses the connected title with no message.
        LoyaltyState.COMPLETED, LoyaltyState.PROCESSING -> {
            dispatch(
                ActionWrapper(
                    ScreenEvent.SaveSuccessAction(
                        FatalData(
                            title = if (state == LoyaltyState.PROCESSING) resources.loyaltyProcessingTitle else resources.loyaltyConnectedTitle,
                            message = if (state == LoyaltyState.PROCESSING) resources.loyaltyProcessingMessage else null,
                            isProcessing = state == LoyaltyState.PROCESSING,
                            needsActivation = false,
                            cardId = currentCard?.card?.id,
                            cardNumber = currentCard?.card?.cardNumber.toString(),
                            cardExpire = currentCard?.card?.expirationDate.toString(),
                            cardStyle = currentCard?.card?.let(ViewUtils::cardStyle),
                            paymentSystem = currentCard?.card?.paymentSystem
                                ?: PaymentSystem.None
                        )
                    )
                )
            )
        }

        else -> {
            // Every other state becomes a failure event carrying programId and the card's display
            // fields.
            dispatch(
                ActionWrapper(
                    ScreenEvent.SaveFailureAction(
                        CardData(
                            programId,
                            currentCard?.card?.cardNumber.toString(),
                            currentCard?.card?.expirationDate.toString(),
                            currentCard?.card?.let(ViewUtils::cardStyle),
                            currentCard?.card?.paymentSystem ?: PaymentSystem.None
                        ),
                    )
                )
            )
        }
    }
}

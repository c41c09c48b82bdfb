package app.loyalty.manage.connect

import app.loyalty.bonus.model.CardData
import app.loyalty.bonus.model.FatalData
import app.loyalty.navigation.event.ActionWrapper
import app.loyalty.navigation.event.ScreenEvent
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
    // This runs before the suspending repository call, so progress shows while it waits.
    dispatch(
        ActionWrapper(
            ScreenEvent.LoadLoyaltyAction(
                stringResources.loyaltySwitchProgress
            )
        )
    )

    val program =
        if (isActivated()) LoyaltyProgram.CASHBACK else LoyaltyProgram.TRAVEL
    // Only cashback sends categories: the ids of the selected items, which may be an empty list.
    // Travel sends null.
    val categories = if (isActivated()) selectedItems.filter { it.selected }
        .map { SelectedCategoryDto(it.id) } else null

    // A null operationRef is sent as an empty string. A missing card id throws before the call, so
    // neither result event is dispatched after the progress event.
    when (val state = loyaltyRepository.switchLoyaltyProgram(
        operationRef ?: "",
        getCurrentCard()?.card?.id
            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
        programId,
        program,
        categories
    )) {
        // PROCESSING counts as success but shows the processing title, a message and a button.
        // COMPLETED shows the connected title with no message or button.
        LoyaltyState.COMPLETED, LoyaltyState.PROCESSING -> {
            dispatch(
                ActionWrapper(
                    ScreenEvent.SaveSuccessAction(
                        FatalData(
                            title = if (state == LoyaltyState.PROCESSING) stringResources.loyaltyProcessingTitle else stringResources.loyaltyConnectedTitle,
                            message = if (state == LoyaltyState.PROCESSING) stringResources.loyaltyProcessingMessage else null,
                            button = state == LoyaltyState.PROCESSING,
                            closeButton = false,
                            imagePath = getCurrentCard()?.card?.id,
                            cardNumber = getCurrentCard()?.card?.cardNumber.toString(),
                            cardDate = getCurrentCard()?.card?.expirationDate.toString(),
                            cardStyle = ViewUtils.cardStyle(getCurrentCard()?.card),
                            paymentSystem = getCurrentCard()?.card?.paymentSystem
                                ?: PaymentSystem.None
                        )
                    )
                )
            )
        }

        else -> {
            // Any state other than COMPLETED or PROCESSING ends here, with the requested
            // programId.
            dispatch(
                ActionWrapper(
                    ScreenEvent.SaveFailureAction(
                        CardData(
                            programId,
                            getCurrentCard()?.card?.cardNumber.toString(),
                            getCurrentCard()?.card?.expirationDate.toString(),
                            ViewUtils.cardStyle(getCurrentCard()?.card),
                            getCurrentCard()?.card?.paymentSystem ?: PaymentSystem.None
                        ),
                    )
                )
            )
        }
    }
}

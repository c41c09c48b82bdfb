/*
 * Waits 500 ms, then loads the card block and the actions block at the same time in the view
 * model's scope, each with its own error handler.
 */
package app.loyalty.cashback.viewmodel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadCardLoyaltyCoroutine(
    private val viewModel: LoyaltyTravelViewModel,
    private val cardId: String
) {

    suspend operator fun invoke() {
        delay(500)
        // launch returns at once, so invoke finishes without waiting for either load.
        viewModel.scope.launch(loadErrorHandler(CoroutineExceptionHandler, this)) {
            viewModel.loadCardBlock(cardId)
        }

        viewModel.scope.launch(actionsErrorHandler(CoroutineExceptionHandler, this)) {
            viewModel.loadActionsBlock(cardId)
        }
    }
}

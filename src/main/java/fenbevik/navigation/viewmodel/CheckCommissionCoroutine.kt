/*
 * Adds a suspend check to TransferToPrivateViewModel that makes sure limits are cached in the
 * loader, then validates the amount and either emits an error state or hands the transfer to the
 * loader for confirmation.
 */
package fenbevik.navigation.viewmodel

import app.dto.switchmap.model.LimitResult
import kotlinx.coroutines.coroutineScope
import fenbevik.navigation.state.CommissionRetry
import fenbevik.navigation.state.ShowCheckError
import fenbevik.navigation.state.ShowError
import fenbevik.navigation.state.ShowValidationError

suspend fun TransferToPrivateViewModel.checkCommission(isCard: Boolean) {
    coroutineScope {
        // Limits are requested only once and then kept by the loader
        if (loader.limits == null) {
            val limitsResult = requestLimits()
            if (limitsResult is LimitResult.LimitsSuccess) {
                loader.limits = limitsResult.limitData
            } else if (limitsResult is LimitResult.ErrorResult) {
                emit(ShowError(limitsResult.message))
                // An error or failure result ends the check here, so validation never runs right
                // after a failed limits request.
                return@coroutineScope
            } else if (limitsResult is LimitResult.FailureResult) {
                emit(CommissionRetry)
                return@coroutineScope
            }
        }

        // The message is emitted on success too, where validateAmount returns its min/max hint.
        val (isValid, errorMessage) = loader.validateAmount(model, amount)
        if (amount.isEmpty()) {
            emit(ShowCheckError(errorMessage))
        } else if (isValid) {
            emit(ShowCheckError(errorMessage))
            loader.confirmTransfer(isCard, model, purpose, amount, recipientInn, recipientKpp, comment)
        } else {
            emit(ShowValidationError(errorMessage))
        }
    }
}

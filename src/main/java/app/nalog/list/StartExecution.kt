/*
 * Runs one confirmation attempt for the current transfer and reports each stage through
 * progressLiveData: progress first, then an error, a success, or a request for OTP confirmation.
 * The commissionCalculator.updateCommission call needs both accountNumber and a loaded
 * transferState, and its result decides the final state.
 */
package app.nalog.list

import app.nalog.list.model.ConfirmState
import app.nalog.list.model.ExecutionResult
import app.nalog.list.model.ProgressState
import fenbevik.gateway.FenbeVikInteractorImpl

internal suspend fun NalogConfirmViewModel.startExecution() {
    // Posted before the checks, so every later exit replaces it with another state.
    progressLiveData.postValue(ProgressState.ShowProgress)

    // Copied to a local so the null check smart-casts it for the call below.
    val accountNumber = accountNumber
    if (accountNumber == null) {
        progressLiveData.postValue(ProgressState.ShowError(""))
        return
    }

    // Same reason as above: the local lets the LoadedState check smart-cast it and keeps
    // detailsModel fixed.
    val transferState = transferState
    if (transferState !is ConfirmState.LoadedState) {
        progressLiveData.postValue(ProgressState.ShowError(""))
        return
    }

    val executeResult = commissionCalculator.updateCommission(
        idOpMobile = transferState.detailsModel.nalogId,
        accountId = accountNumber,
        amount = totalSum,
    )

    when (executeResult) {
        is ExecutionResult.FailureResult -> {
            progressLiveData.postValue(ProgressState.ShowError(""))
        }

        is ExecutionResult.SuccessResult -> {
            progressLiveData.postValue(
                ProgressState.ShowSuccess(
                    atol = executeResult.atol,
                    id = executeResult.id,
                    claim = executeResult.claim,
                )
            )
        }

        is ExecutionResult.PendingResult -> {
            // The pending result's atol is used as the OTP request id; the confirmation state
            // carries both atol and the original nalogId.
            val otp = (fenbeVikInteractor as FenbeVikInteractorImpl).requestOtp(
                idOpMobile = executeResult.atol,
            )

            progressLiveData.postValue(
                ProgressState.ShowConfirmation(
                    requisitId = transferState.detailsModel.nalogId,
                    atol = executeResult.atol,
                    otp = otp,
                )
            )
        }
    }
}

/*
 * Confirms a saving reservation for the branch, currency and card type selected in the view model,
 * read from accountInfo. It calls repository.create when requestId is null and repository.change
 * otherwise. A code passing isSixthDigitZero leads to the confirm screen, listed error codes show
 * a failure state, and any other code throws.
 */
package app.transfer.status

import app.productinfo.binders.isSixthDigitZero
import app.rates.ui.ScreenState
import app.rates.ui.StateUpdate
import app.saving.proposals.ConfirmModel
import java.util.UUID

internal suspend fun SavingViewModel.confirmSaving() {
    // first throws NoSuchElementException when nothing matches, so the selections must come from
    // the loaded accountInfo.
    val branch = accountInfo.branches.first { it.branchId == branchId }
    val currency = accountInfo.currencies.filter { it.branchCode == branchId }
        .first { it.code == currencyCode() }
    val rate = accountInfo.rates
        .filter { it.branchId == branchId }
        .filter { it.currencyCode == currencyCode() }
        .first { it.cardType == cardType() }

    val response =
        when (requestId) {
            null -> repository.create(
                requestId = UUID.randomUUID().toString(),
                branchId = rate.branchId,
                currencyCode = rate.currencyCode,
                cardType = rate.cardType
            )
            else -> repository.change(
                reservationId = requestId.toString(),
                branchId = rate.branchId,
                currencyCode = rate.currencyCode,
                cardType = rate.cardType
            )
        }

    when {
        response.code.isSixthDigitZero() -> {
            // Keeping the returned id makes the next confirmSaving call go down the change path.
            requestId = response.data
            dispatch(StateUpdate(ScreenState.Finished))
            navigator.openConfirm(ConfirmModel(
                    uuid = response.data,
                    branch = branch,
                    singleBranch = accountInfo.branches.size == 1,
                    currency = currency,
                    rate = rate
                )
            )
        }
        else -> {
            // Both failure messages share one title.
            when (response.code) {
                "SVNG.02001",
                "SVNG.02002",
                "SVNG.02003" -> dispatch(StateUpdate(ScreenState.Failed(resources.savingErrorTitle, resources.savingErrorText)))
                "SVNG.02010" -> dispatch(StateUpdate(ScreenState.Failed(resources.savingErrorTitle, resources.savingEfrflErrorText)))

                else -> throw IllegalStateException("Not found issueId")
            }
        }
    }
}

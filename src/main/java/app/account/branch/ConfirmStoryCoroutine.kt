/*
 * Creates or changes a card issue for the branch the user picked, then moves on to the confirm
 * screen. It looks up the branch, account and currency that match the current selection in
 * accountInfo, then sends them through the repository. If the result code passes isSixthDigitZero,
 * it keeps the returned id and navigates with a ConfirmRequest. Known failure codes show an error
 * state instead.
 */
package app.account.branch

import app.catalog.model.ConfirmRequest
import app.catalog.navigation.CurrentNavigator
import app.features.products.cards.catalog.navigation.event.CurrentEvent
import app.features.products.cards.catalog.navigation.event.ViewEvent
import app.productinfo.binders.isSixthDigitZero
import java.util.UUID

suspend fun CurrentViewModel.confirm() {
    val branchId = startBranchId
    // first throws NoSuchElementException when no branch matches selectedBranchId, and the lookups
    // on the next two lines behave the same way.
    val branch = accountInfo.branches.first { it.branchId == selectedBranchId }
    val accountItem = accountInfo.accounts.filter { it.branchId == selectedBranchId }.first { it.cardType == getCardType() }
    val currencyItem = accountInfo.currencies.filter { it.branchCode == selectedBranchId && it.cardType == getCardType() }.first { it.code == getCurrency() }
    // Without an issue id yet a new issue is created under a fresh id, otherwise the existing one is changed
    val result = if (branchId == null) {
        val newId = UUID.randomUUID().toString()
        repository.create(
            issueId = newId, branchId = branch.branchId, currency = currencyItem.code, cardType = accountItem.cardType
        )
    } else {
        repository.change(issueId = branchId, branchId = branch.branchId, currency = currencyItem.code, cardType = accountItem.cardType)
    }
    if (result.code.isSixthDigitZero()) {
        // Storing the returned id makes a repeated confirm call change this issue instead of
        // creating another.
        startBranchId = result.data
        applyUpdate(ViewEvent(CurrentEvent.HideLoading))
        val data = ConfirmRequest(
            issueId = result.data,
            branch = branch,
            isBranchPresent = accountInfo.branches.size == 1,
            currency = currencyItem,
            account = accountItem
        )
        (router as CurrentNavigator).navigateToConfirm(data)
    } else {
        // Any code other than the three listed throws IllegalStateException.
        when (result.code) {
            "CRNT.02001" -> {
                applyUpdate(ViewEvent(CurrentEvent.ErrorState(source.ys, source.zs)))
            }
            "CRNT.02002", "CRNT.02003" -> {
                applyUpdate(ViewEvent(CurrentEvent.ErrorState(source.ws, source.xs)))
            }
            else -> error("Not found issueId")
        }
    }
}

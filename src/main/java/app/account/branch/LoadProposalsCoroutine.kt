/*
 * Fetches proposals from the repository and applies the result to the view model. On success it
 * stores them, shows loading and selects the first branch. The two factory functions wrap this
 * fetch, and a replay of the data already held, as blocks to run in a CoroutineScope.
 */
package app.account.branch

import app.features.products.cards.catalog.navigation.event.CommissionResult
import app.features.products.cards.catalog.navigation.event.CurrentEvent
import app.features.products.cards.catalog.navigation.event.ViewEvent
import app.features.products.cards.catalog.navigation.event.ViewState
import kotlinx.coroutines.CoroutineScope

suspend fun CurrentViewModel.loadProposals() {
    val result = repository.proposals()
    when (result.code) {
        "CRNX.00001" -> {
            applyUpdate(ViewEvent(CurrentEvent.ErrorState(source.us, source.vs)))
        }
        "CRNX.00000" -> {
            // If data is null, the previous accountInfo stays and its first branch is selected.
            result.data?.let { accountInfo = it }
            applyUpdate(ViewEvent(CurrentEvent.ShowLoading))
            // first throws NoSuchElementException when the branch list is empty.
            selectBranch(accountInfo.branches.first())
            // Only an existing commission value is reset to the Loading state, carrying the
            // earlier state over through withState.
            commissionPresent.value?.let {
                commissionPresent.value = CommissionResult(ViewState.Loading).withState(it)
            }
        }
        else -> error("")
    }
}

/** Loads the bank's offer into the screen: the coroutine that [BranchSelectViewModel.loadAccounts] starts. */
fun LoadProposalsCoroutine(model: CurrentViewModel): suspend CoroutineScope.() -> Unit = { model.loadProposals() }

/** Shows the offer already loaded again, without asking the bank. */
fun LoadOfflineCoroutine(model: CurrentViewModel): suspend CoroutineScope.() -> Unit = {
    model.applyUpdate(ViewEvent(CurrentEvent.ShowLoading))
    model.selectedBranchId = null
    model.selectBranch(model.accountInfo.branches.first())
}

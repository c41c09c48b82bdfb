package app.account.branch

import app.catalog.navigation.state.CommissionResult
import app.catalog.navigation.state.CurrentEvent
import app.catalog.navigation.state.ViewEvent
import app.catalog.navigation.state.ViewState

suspend fun CurrentViewModel.loadProposals() {
    val result = repository.proposals()
    when (result.code) {
        "CRNX.00001" -> {
            postEvent(ViewEvent(CurrentEvent.ErrorState(source.us, source.vs)))
        }
        "CRNX.00000" -> {
            // A null payload keeps the account info loaded earlier.
            result.data?.let { accountInfo = it }
            postEvent(ViewEvent(CurrentEvent.ShowLoading))
            // Throws NoSuchElementException when no branches exist.
            selectBranch(accountInfo.branches.first())
            // Only an existing commission value is switched to loading; null stays null.
            commissionPresent.value?.let {
                commissionPresent.value = CommissionResult(ViewState.Loading).withState(it)
            }
        }
        else -> error("")
    }
}

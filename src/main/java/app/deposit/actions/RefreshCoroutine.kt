/*
 * Refreshes the deposit view by reducing LoadingEvent, reloading the account, invalidating the
 * current paging source when one exists, then reducing LoadedEvent.
 */
package app.deposit.actions

import app.finance.navigation.LoadedEvent
import app.finance.navigation.LoadingEvent

fun refresh(viewModel: DepositViewModel) {
    viewModel.reduce(LoadingEvent)
    viewModel.loadAccount()
    val source = viewModel.pagingSource?.source
    source?.value?.invalidate()
    viewModel.reduce(LoadedEvent)
}

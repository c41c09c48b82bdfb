/*
 * Loads proposals. On success it replaces accountInfo when data is present, resets the screen,
 * selects the first branch and emits default pay data.
 */
package app.transfer.status

import app.rates.ui.PayData
import app.rates.ui.PayDataUpdate
import app.rates.ui.ScreenState
import app.rates.ui.StateUpdate

internal suspend fun SavingViewModel.loadProposals() {
    val response = repository.proposals()

    when (response.code) {
        "SAVA.00000" -> {
            response.data?.let { accountInfo = it }
            dispatch(StateUpdate(ScreenState.Empty))
             // first throws if the branch list is empty.
             selectBranch(accountInfo.branches.first())
            emit(PayDataUpdate(PayData.Default))
        }
        "SAVA.00001" -> dispatch(StateUpdate(ScreenState.Failed(resources.proposalsErrorTitle, resources.proposalsErrorText)))

        else -> throw IllegalStateException("")
    }
}

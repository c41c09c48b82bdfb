/*
 * Fetches action links for the view model's account and reduces them into its state as an
 * ActionsUpdate.
 */
package app.deposit.actions

import app.finance.navigation.ActionsUpdate

suspend fun loadActions(viewModel: DepositViewModel) {
    val actions = viewModel.actionsInteractor.fetchLinks(viewModel.accountCode)
    viewModel.reduce(ActionsUpdate(actions))
}

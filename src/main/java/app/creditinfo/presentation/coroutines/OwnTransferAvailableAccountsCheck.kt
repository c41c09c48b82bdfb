/*
 * Returns whether the credit interactor, reached through the confirm model's view model, reports
 * available accounts.
 */
package app.creditinfo.presentation.coroutines

class OwnTransferAvailableAccountsCheck(
    private val confirmModel: ConfirmModel
) {

    suspend operator fun invoke(): Boolean =
        confirmModel.viewModel.creditInteractor.getAvailableAccounts()
}

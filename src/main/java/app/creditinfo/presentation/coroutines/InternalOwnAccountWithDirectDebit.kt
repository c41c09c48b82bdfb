/*
 * Checks that the client holds more than one account. If so, it looks up the saving for the
 * transfer's debit account code and opens the direct-debit replenishment screen with that saving's
 * account code, the credit id and the amount as text. With one account or none, it shows the
 * transfer error and sets the view to idle.
 */
package app.creditinfo.presentation.coroutines

import app.finance.model.Credit
import app.finance.navigation.CreditErrorUpdate
import app.finance.navigation.IdleUpdate
import app.payments.model.TransferParams

class InternalOwnAccountWithDirectDebit(
    private val viewModel: CreditInfoViewModel,
    private val transferParams: TransferParams,
    private val paymentData: Credit
) {

    suspend operator fun invoke() {

        // A transfer between own accounts needs more than one account
        val isAvailableInternalOwnPayment = viewModel.execute {
            viewModel.creditInteractor.accountDataSource.getAccounts().size > 1
        }

        if (!isAvailableInternalOwnPayment) {
            viewModel.applyViewChange(
                CreditErrorUpdate(viewModel.resourceProvider.transferErrorMessage)
            )
            viewModel.applyViewChange(IdleUpdate)
        } else {

            // If no saving matches the debit account code, the lambda throws IllegalStateException
            // before the router call is reached.
            val debitAccountId = viewModel.execute {
                viewModel.filterInteractor.getSaving(transferParams.debitAccountCode)?.accountCode
                    ?: throw IllegalStateException("Saving by payment data not found")
            }

            viewModel.router.openReplenishmentDirectDebit(
                creditId = paymentData.productId,
                clientId = debitAccountId,
                amount = transferParams.amount.toString()
            )
        }
    }

}

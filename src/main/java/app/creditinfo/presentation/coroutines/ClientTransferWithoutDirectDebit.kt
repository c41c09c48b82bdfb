/*
 * Asks the credit interactor, through the view model's execute, whether accounts are available,
 * then either opens the credit replenishment screen from the credit and transfer data, or shows
 * the transfer error and sets the view to idle.
 */
package app.creditinfo.presentation.coroutines

import app.finance.model.Credit
import app.finance.navigation.CreditErrorUpdate
import app.finance.navigation.IdleUpdate
import app.payments.model.TransferParams

class ClientTransferWithoutDirectDebit(
    private val viewModel: CreditInfoViewModel,
    private val paymentData: Credit,
    private val transferParams: TransferParams
) {

    suspend operator fun invoke() {

        val isAvailableAccounts = viewModel.execute {
            viewModel.creditInteractor.getAvailableAccounts()
        }

        if (isAvailableAccounts) {
            // Only the credit id and type come from the credit; every other argument comes from
            // the transfer parameters, with the cards copied into a list.
            viewModel.router.openReplenishmentCredit(
                creditId = paymentData.productId,
                clientId = transferParams.payerAccountCode,
                clientName = transferParams.payerName,
                creditProductId = transferParams.payeeAccountCode,
                cards = transferParams.cards.toList(),
                isSaving = transferParams.isDirectDebit,
                debitAccountId = transferParams.debitAccountCode,
                amount = transferParams.amount,
                creditAccountId = transferParams.fullAccountCode,
                type = paymentData.type
            )

        } else {
            viewModel.applyViewChange(
                CreditErrorUpdate(viewModel.resourceProvider.transferErrorMessage)
            )
            // Idle is applied last on the failure path, after the error update.
            viewModel.applyViewChange(IdleUpdate)
        }
    }

}

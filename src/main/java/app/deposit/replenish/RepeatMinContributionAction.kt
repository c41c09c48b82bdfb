/*
 * clears pay data, then loads the target account's commission; on a success result code it stores
 * the minimum contribution, re-validates the current input and publishes the validation with a
 * minimum-amount message, otherwise it dismisses.
 */
package app.deposit.replenish

import app.productinfo.binders.isSixthDigitZero as isSuccess
import common.format.currency.util.formatCurrencyCode

/**
 * runs when the repeat-min-contribution button is pressed:
 *  loads the commission for the target account and re-validates the entered amount
 */
class RepeatMinContributionAction(private val viewModel: ReplenishDepositViewModel) {

    suspend operator fun invoke() {
        viewModel.updateState(PayData(null))

        // load the commission for the target account
        val depositCode = viewModel.targetFinance?.accountCode
            ?: throw IllegalStateException("Target account code is null")
        // both target account fields are required; a null one throws before any request is made.
        val currency = viewModel.targetFinance?.currency
            ?: throw IllegalStateException("Target account currency is null")
        val response = viewModel.interactor.getCommission(depositCode, currency)
        if (response.result?.code.isSuccess()) {
            // the minimum contribution is stored as plain text, or null when the response lacks
            // it.
            viewModel.commissionAmount = response.data?.minimumContribution?.toPlainString()
            val validation = viewModel.validateInput(viewModel.inputText, false)
            val infoMessage = with(viewModel.source) {
                // for example, a commission of 500 fills the template with "500 " followed by the
                // formatted currency code.
                minAmountTemplate.format(
                    "${viewModel.commissionAmount} " +
                            formatCurrencyCode(viewModel.targetFinance?.currency)
                )
            }
            viewModel.updateState(
                AmountValidationResult(validation, infoMessage)
            )
        } else {
            // a non-success result code dismisses instead of showing validation.
            viewModel.updateState(ViewAction.Dismiss)
        }
    }
}

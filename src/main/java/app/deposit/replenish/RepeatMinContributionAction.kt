package app.deposit.replenish

/**
 * runs when the repeat-min-contribution button is pressed:
 *  loads the commission for the target account and re-validates the entered amount
 */
class RepeatMinContributionAction(private val viewModel: ReplenishDepositViewModel) {

    suspend operator fun invoke() {
        // Pay data is cleared before the commission request.
        viewModel.reduceState(PayData(null))

        // load the commission for the target account
        val depositCode = viewModel.targetFinance?.accountCode
            ?: throw IllegalStateException("Target account code is null")
        // Both values are required; a null target account or field throws instead of requesting.
        val currency = viewModel.targetFinance?.currency
            ?: throw IllegalStateException("Target account currency is null")
        val response = viewModel.commissionInteractor.getCommission(depositCode, currency)
        // Only a partial-input status stores the commission and re-validates; any other status
        // dismisses the flow.
        if (response.status.isPartialInput()) {
            // Stored before the info message is built, since the message reads it.
            viewModel.commissionAmount = response.details.commission.toString()
            val validation = viewModel.validateAmount(viewModel.inputText, false)
            val infoMessage = with(viewModel.source) {
                infoTemplate.formatTemplate(
                    "${viewModel.commissionAmount} " +
                            viewModel.targetFinance?.currency.formatCurrency()
                )
            }
            viewModel.reduceState(
                AmountValidationResult(validation, infoMessage)
            )
        } else {
            viewModel.reduceState(ViewAction.Dismiss)
        }
    }
}

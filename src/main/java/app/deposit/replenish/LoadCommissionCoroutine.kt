package app.deposit.replenish

import app.deposit.data.CommissionInfo
import java.math.BigDecimal

/**
 * Has the commission for the amount typed: a top-up between the user's own accounts takes none, so the amount is
 * confirmed as it is, in the source account's currency, and checked again.
 */
fun ReplenishDepositViewModel.loadCommissionCoroutine() {
    updateState(CommissionLoadingChange)
    val amount = inputText?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    commissionInfo = CommissionInfo(amount, BigDecimal.ZERO, sourceFinance?.currency)
    updateState(AmountValidationResult(validateInput(inputText, false), null))
}

/*
 * Builds the from-to label for a currency's allowed deposit amount, formatting both minSum and
 * maxSum with the currency's code.
 */
package lanmerel.domain

import common.format.formatAmount
import app.deposit.model3.Currency

class AmountInteractorImpl : AmountInteractor {
    fun formatRange(currency: Currency): CharSequence {
        return "От ${currency.minSum.formatAmount(currency.code)} до ${currency.maxSum.formatAmount(currency.code)}"
    }
}

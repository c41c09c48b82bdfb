/*
 * Immutable snapshot of an exchange form: the source and target accounts, an optional amount,
 * limit, commission with its currency and rate, and which side the amount refers to.
 */
package app.exchange.payment.model

import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import java.math.BigDecimal

data class AmountData(
    val source: AccountSelection,
    val target: AccountSelection,
    val amount: BigDecimal?,
    val limit: BigDecimal?,
    val commission: BigDecimal?,
    val commissionCurrency: String?,
    val isAmountFromSource: Boolean,
    val rateWithRuleData: RateWithRuleData?,
)

/*
 * Immutable values for showing a charge: its parameter rows, amount, discounted amount, discount
 * date, currency and labels, plus flags that switch detailed parameters and a clear button on or
 * off.
 */
package app.payment.charge.model

import java.math.BigDecimal

data class PaymentsByCheckMainDataModel(
        val parameters: List<SearchPaymentsInfoModel>,
        val title: String?,
        val amount: BigDecimal?,
        val discountedAmount: BigDecimal?,
        val discountDate: String?,
        val clearButtonTitle: String,
        val currency: String?,
        val showDetailedParameters: Boolean,
        val showClearButton: Boolean
)

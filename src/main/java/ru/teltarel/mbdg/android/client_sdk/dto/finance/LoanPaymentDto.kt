/*
 * Loan payment amounts as BigDecimal plus a date string; with no @SerializedName, reflective Gson
 * mapping uses the property names as the JSON keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import java.math.BigDecimal

data class LoanPaymentDto(
    var fullAmount: BigDecimal? = null,
    var interestAmount: BigDecimal? = null,
    var paymentDate: String? = null,
    var principalAmount: BigDecimal? = null,
    var remainingAmount: BigDecimal? = null
)

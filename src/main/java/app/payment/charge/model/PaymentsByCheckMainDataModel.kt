package app.payment.charge.model

import java.math.BigDecimal

/**
 * Screen state for the check view. The two Boolean flags control showing the additional info and
 * the pay button.
 */
data class PaymentsByCheckMainDataModel(
        val chargeInfo: List<SearchPaymentsInfoModel>,
        val title: String?,
        val unpaidAmount: BigDecimal?,
        val discountAmount: BigDecimal?,
        val discountDate: String?,
        val titleNextButton: String,
        val currency: String?,
        val isNeedShowAdditional: Boolean,
        val isNeedShowPayButton: Boolean
)

package app.mobile.client.android.userstories.authorized.payments.credit.model

import java.math.BigDecimal

/**
 * How the bank says a credit is repaid: the way ([paymentType]), whether a direct debit is on and
 * from which account, and the payee of a transfer by requisites.
 */
data class PayeeData(
    val paymentType: PaymentType,
    val isDirectDebit: Boolean,
    val repaymentAccountId: String?,
    val payeeName: String?,
    val payeeNameToDisplay: String?,
    val accountNumber: String?,
    val bankBic: String?,
    val schedulePaymentAmount: BigDecimal?,
    val currency: String?
)

/** The bank's answer on a credit's payment type: an error, or the payee (null when it sent none). */
data class PaymentTypeResponse(val isError: Boolean, val payee: PayeeData?)

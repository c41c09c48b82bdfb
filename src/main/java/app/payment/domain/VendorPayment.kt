package app.payment.domain

import java.math.BigDecimal

/*
 * A provider's (vendor's) payment as the app sends it: the invoice's parameters, the payment and its
 * execution, and the kinds of the invoice's input fields.
 */

/** The kind of an invoice's input field, which decides how the step's form shows it. */
enum class FieldType { DESCRIPTION, TEXT, NUMBER, DATE, MULTILINE, PHONE, LIST, LINK, MONEY }

/** The invoice's parameters the user filled, one [InvoiceRequestItem] a field. */
data class InvoiceRequest(val items: List<InvoiceRequestItem>)

data class InvoiceRequestItem(val code: String, val value: String?)

/** The payment of the invoice [invoiceId]: its [amount] in [currency] from the card [cardId]. */
data class VendorPaymentBody(
    val amount: BigDecimal,
    val cardId: String,
    val currency: String,
    val externalId: Int,
    val invoiceId: String,
    val source: String
)

/** The payment's execution, with the SMS [authCode]. */
data class VendorPaymentExecutedBody(val authCode: String)

/*
 * Assembles the payment model. The invoice is converted through InvoiceDataMapper, while amount
 * and currency pass through unchanged and may be null.
 */
package app.invoice.mapper

import app.invoice.pay.RecognitionServicePayModel
import java.math.BigDecimal
import scan.qr.repository.model.InvoiceModel

class InvoicePayMapper(
    private val invoiceDataMapper: InvoiceDataMapper
) {
    fun map(amount: BigDecimal?, currency: String?, invoice: InvoiceModel): RecognitionServicePayModel {
        return RecognitionServicePayModel(
            invoice = invoiceDataMapper.map(invoice),
            amount = amount,
            currency = currency
        )
    }
}

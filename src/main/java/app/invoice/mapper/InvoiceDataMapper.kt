/*
 * Converts a repository InvoiceModel into payment-side VendorInvoiceData by copying identity and
 * date fields and handing the nested input form to InvoiceInputFormMapper.
 */
package app.invoice.mapper

import app.payment.model.VendorInvoiceData
import scan.qr.repository.model.InvoiceModel

class InvoiceDataMapper(
    private val invoiceInputFormMapper: InvoiceInputFormMapper
) {
    fun map(model: InvoiceModel): VendorInvoiceData {
        return VendorInvoiceData(
            id = model.id,
            idempotenceKey = model.idempotenceKey,
            createdDate = model.createdDate,
            updatedDate = model.updatedDate,
            inputForm = invoiceInputFormMapper.map(model.inputForm)
        )
    }
}

/*
 * Copies a list item's key and value unchanged into the payment-side item model; the mapper holds
 * no state.
 */
package app.invoice.mapper

import app.payment.model.VendorInvoiceListItemModel
import scan.qr.repository.model.InvoiceListItemModel

class InvoiceListItemMapper {
    fun map(model: InvoiceListItemModel): VendorInvoiceListItemModel {
        return with(model) {
            VendorInvoiceListItemModel(
                key = key,
                value = value
            )
        }
    }
}

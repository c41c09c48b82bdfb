/*
 * Maps a selectable dictionary by converting each list item, in order, through
 * InvoiceListItemMapper and copying the selected value as it is.
 */
package app.invoice.mapper

import app.payment.model.VendorInvoiceListDictionaryModel
import scan.qr.repository.model.RecognitionDictionary

class InvoiceListDictionaryMapper(
    private val invoiceListItemMapper: InvoiceListItemMapper
) {
    fun map(model: RecognitionDictionary): VendorInvoiceListDictionaryModel {
        return with(model) {
            // A null list stays null, and an empty list maps to an empty list.
            VendorInvoiceListDictionaryModel(
                list = list?.map { invoiceListItemMapper.map(it) },
                selected = selected
            )
        }
    }
}

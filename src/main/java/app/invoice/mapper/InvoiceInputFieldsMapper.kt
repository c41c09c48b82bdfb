/*
 * Maps one input field description from the repository model to VendorInvoiceInputFields. Most
 * values are copied as they are. The value type goes through InvoiceParamValueTypeMapper, and an
 * optional dictionary goes through InvoiceListDictionaryMapper.
 */
package app.invoice.mapper

import app.payment.model.VendorInvoiceInputFields
import scan.qr.repository.model.InvoiceInputFieldModel

class InvoiceInputFieldsMapper(
    private val invoiceListDictionaryMapper: InvoiceListDictionaryMapper,
    private val invoiceParamValueTypeMapper: InvoiceParamValueTypeMapper
) {
    fun map(model: InvoiceInputFieldModel): VendorInvoiceInputFields {
        return with(model) {
            // A null dictionary stays null, and the dictionary mapper runs only when the source
            // field has one.
            VendorInvoiceInputFields(
                defaultValue = defaultValue,
                hint = hint,
                isRequired = isRequired,
                name = name,
                regexp = regexp,
                order = order,
                type = invoiceParamValueTypeMapper.map(type),
                errorHint = errorHint,
                isEditable = isEditable,
                code = code,
                placeholder = placeholder,
                dictionary = dictionary?.let { invoiceListDictionaryMapper.map(it) }
            )
        }
    }
}

/*
 * Maps one step of an input form by copying its step markers and converting each input field, in
 * order, through InvoiceInputFieldsMapper.
 */
package app.invoice.mapper

import app.payment.model.VendorInvoiceInputForm
import scan.qr.repository.model.InvoiceInputFormModel

class InvoiceInputFormMapper(
    private val invoiceInputFieldsMapper: InvoiceInputFieldsMapper
) {
    fun map(model: InvoiceInputFormModel): VendorInvoiceInputForm {
        return with(model) {
            // The fourth argument is passed by position as null, and a null field list stays null
            // instead of becoming empty.
            VendorInvoiceInputForm(
                isFinalStep = isFinalStep,
                currentStep = currentStep,
                nextStep = nextStep,
                null,
                inputForm = inputFields?.map { invoiceInputFieldsMapper.map(it) }
            )
        }
    }
}

/*
 * Builds an InvoiceRequest from the code and value of each entry in an update body's paramValues,
 * in their order, and bundles an invoice id, current step and body into a
 * VendorPreviousInvoiceDataModel.
 */
package app.payment.mapper

import app.payment.domain.InvoiceRequest
import app.payment.domain.InvoiceRequestItem
import app.payment.model.VendorPreviousInvoiceDataModel
import app.payment.model.VendorUpdateInvoiceBodyModel

class InvoiceMapper {

    fun toRequest(model: VendorUpdateInvoiceBodyModel): InvoiceRequest {
        // An empty paramValues list yields a request with no items.
        val body =
            model.paramValues.map { param -> InvoiceRequestItem(param.code, param.value) }

        return InvoiceRequest(body)
    }

    fun createInvoice(invoiceId: String, currentStep: String, invoiceBody: VendorUpdateInvoiceBodyModel): VendorPreviousInvoiceDataModel =
        VendorPreviousInvoiceDataModel(invoiceId, currentStep, invoiceBody)

}

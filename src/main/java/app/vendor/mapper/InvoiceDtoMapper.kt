/*
 * Converts SDK invoice DTOs into the app's invoice entities and builds the request bodies for
 * creating and updating an invoice. mapInvoiceResult collapses a result-or-error envelope into one
 * InvoiceResponse whose isError flag records which side was present. It hands each input field to
 * mapInputField. createInvoiceBody and updateInvoiceBody go the other way, turning a product id or
 * name/value pairs into DTOs. The class holds no state.
 */
package app.vendor.mapper

import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.DictionaryItem
import app.payment.domain.FieldType
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.InvoiceData
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.InvoiceInputField
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.InvoiceInputForm
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.InvoiceRequest
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.InvoiceResponse
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.ListDictionary
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorCreateInvoiceBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorInvoiceInputFieldsDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorInvoiceResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorUpdateInvoiceBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorUpdateInvoiceBodyItemDto

class InvoiceDtoMapper {

    /**
     * The result side wins: when result is non-null, any error on the envelope is ignored, details
     * is set to null and isError is false. When both sides are null, the method throws
     * IllegalStateException instead of returning an empty response.
     */
    fun mapInvoiceResult(invoiceResult: VendorInvoiceResultErrorDto): InvoiceResponse {
        val result = invoiceResult.result
        if (result != null) {
            val info = result.info
            return InvoiceResponse(
                message = info.message,
                details = null,
                traceId = info.traceId,
                name = info.name,
                status = info.status,
                reason = info.reason,
                isError = false,
                data = result.invoice?.let { invoiceData ->
                    val inputForm = invoiceData.inputForm
                    // data stays null when the result has no invoice. A missing inputFields list
                    // is kept as null, not turned into an empty list.
                    InvoiceData(
                        id = invoiceData.id,
                        idempotenceKey = invoiceData.idempotenceKey,
                        createdDate = invoiceData.createdDate,
                        updatedDate = invoiceData.updatedDate,
                        inputForm = InvoiceInputForm(
                            isFinalStep = inputForm.isFinalStep,
                            currentStep = inputForm.currentStep,
                            nextStep = inputForm.nextStep,
                            defaultAmount = inputForm.defaultAmount,
                            inputFields = inputForm.inputFields?.map { mapInputField(it) }
                        )
                    )
                }
            )
        } else {
            // Reached only when result is null. It copies the error's fields, including details,
            // with isError true and no data.
            return invoiceResult.error?.let { error ->
                InvoiceResponse(
                    message = error.message,
                    details = error.details,
                    traceId = error.traceId,
                    name = error.name,
                    status = error.status,
                    reason = error.reason,
                    isError = true,
                    data = null
                )
            } ?: throw IllegalStateException("VendorPayment result and error is NULL!")
        }
    }

    /**
     * The product id is wrapped unchanged, with no validation.
     */
    fun createInvoiceBody(productId: String): VendorCreateInvoiceBodyDto {
        return VendorCreateInvoiceBodyDto(productId)
    }

    fun updateInvoiceBody(data: InvoiceRequest): VendorUpdateInvoiceBodyDto {
        // Items keep their order and map one to one, so an empty items list gives a body with an
        // empty list.
        return VendorUpdateInvoiceBodyDto(items = data.items.map {
            VendorUpdateInvoiceBodyItemDto(name = it.name, value = it.value)
        })
    }

    /**
     * FieldType.valueOf needs the DTO type string to match a constant name exactly, case included.
     * Any other string throws IllegalArgumentException and fails the whole invoice mapping. A null
     * dictionary gives a null listDictionary. A dictionary with a null list still keeps its
     * selected value.
     */
    fun mapInputField(field: VendorInvoiceInputFieldsDto): InvoiceInputField {
        return InvoiceInputField(
            type = FieldType.valueOf(field.type),
            code = field.code,
            name = field.name,
            isEditable = field.isEditable,
            isRequired = field.isRequired,
            regexp = field.regexp,
            order = field.order,
            defaultValue = field.defaultValue,
            placeholder = field.placeholder,
            hint = field.hint,
            errorHint = field.errorHint,
            listDictionary = field.dictionary?.let { dictionary ->
                ListDictionary(
                    list = dictionary.list?.map {
                        DictionaryItem(
                            key = it.key,
                            value = it.value
                        )
                    },
                    selected = dictionary.selected
                )
            }
        )
    }
}

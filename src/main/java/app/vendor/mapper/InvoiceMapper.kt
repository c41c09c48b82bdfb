/*
 * Copies the app's invoice entities into the payment model types. It also turns the payment
 * components the user filled in into name/value items, either as an InvoiceRequest or as a
 * VendorUpdateInvoiceBodyModel. Both builders use the component code as the name and send the
 * value through mapDisplayValue, so phone numbers are trimmed the same way in each. mapDataItems
 * turns request items into template detail models. The class holds no state.
 */
package app.vendor.mapper

import app.template.data.TemplateEditDetailModel
import app.payment.domain.FieldType
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.InvoiceData
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.InvoiceInputField
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.InvoiceRequest
import app.client.core.ui.feature.main.payments.vendor.payment.data.entity.InvoiceRequestItem
import app.payment.model.VendorInvoiceData
import app.payment.model.VendorInvoiceInputFields
import app.payment.model.VendorInvoiceInputForm
import app.payment.model.VendorInvoiceListDictionaryModel
import app.payment.model.VendorInvoiceListItemModel
import app.payment.model.VendorUpdateInvoiceBodyItemModel
import app.payment.model.VendorUpdateInvoiceBodyModel
import vendor.payment.model.VendorPaymentComponentModel

class InvoiceMapper constructor() {

    /**
     * A field-for-field copy. A null inputFields list stays null, and each field present goes
     * through mapInvoiceField.
     */
    fun mapInvoice(model: InvoiceData): VendorInvoiceData {
        val inputForm = model.inputForm
        return VendorInvoiceData(
            id = model.id,
            idempotenceKey = model.idempotenceKey,
            createdDate = model.createdDate,
            updatedDate = model.updatedDate,
            inputForm = VendorInvoiceInputForm(
                isFinalStep = inputForm.isFinalStep,
                currentStep = inputForm.currentStep,
                nextStep = inputForm.nextStep,
                defaultAmount = inputForm.defaultAmount,
                inputFields = inputForm.inputFields?.map {
                    mapInvoiceField(it)
                }
            )
        )
    }

    /**
     * type is already a FieldType here, so nothing is parsed. A null listDictionary stays null,
     * and a null inner list stays null while selected is still copied.
     */
    fun mapInvoiceField(model: InvoiceInputField): VendorInvoiceInputFields {
        return VendorInvoiceInputFields(
            type = model.type,
            code = model.code,
            name = model.name,
            isEditable = model.isEditable,
            isRequired = model.isRequired,
            regexp = model.regexp,
            order = model.order,
            defaultValue = model.defaultValue,
            placeholder = model.placeholder,
            hint = model.hint,
            errorHint = model.errorHint,
            listDictionary = model.listDictionary?.let {
                VendorInvoiceListDictionaryModel(
                    list = it.list?.map {
                        VendorInvoiceListItemModel(
                            key = it.key,
                            value = it.value
                        )
                    },
                    selected = it.selected
                )
            }
        )
    }

    /**
     * A null component list gives a request with an empty items list rather than failing. For
     * example, code "phone", type PHONE and value "+79001234567" give name "phone" and value
     * "9001234567".
     */
    fun mapItems(items: List<VendorPaymentComponentModel>?): InvoiceRequest {
        return InvoiceRequest(
            items = items?.map {
                InvoiceRequestItem(
                    name = it.code,
                    value = mapDisplayValue(it)
                )
            } ?: listOf()
        )
    }

    /**
     * Same mapping as mapItems, but it targets the update-body model. A null list likewise gives
     * an empty items list.
     */
    fun mapListItems(componentList: List<VendorPaymentComponentModel>?): VendorUpdateInvoiceBodyModel {
        val items = componentList?.map { component ->
            VendorUpdateInvoiceBodyItemModel(
                name = component.code,
                value = mapDisplayValue(component)
            )
        } ?: listOf<VendorUpdateInvoiceBodyItemModel>()
        return VendorUpdateInvoiceBodyModel(items = items)
    }

    /**
     * Each request item's name becomes the template code. The value is copied as is and order is
     * preserved.
     */
    fun mapDataItems(data: List<InvoiceRequestItem>): List<TemplateEditDetailModel> {
        return data.map { item ->
            TemplateEditDetailModel(code = item.name, value = item.value)
        }
    }

    /**
     * Only PHONE values longer than 10 characters go through takeLast(10). Anything else is
     * returned unchanged and null becomes an empty string, so a 9-character phone comes back as
     * is.
     */
    fun mapDisplayValue(
        component: VendorPaymentComponentModel
    ): String {
        val value = component.value
        // The type is checked first, so long values of other types are never trimmed. A PHONE
        // value of exactly 10 characters fails the length test and is returned whole.
        if (component.type == FieldType.PHONE && value != null && value.length > 10) {
            return value.takeLast(10)
        }
        // Non-phone values pass through. A null value becomes an empty string, so built request
        // items never carry null.
        return value.orEmpty()
    }

}

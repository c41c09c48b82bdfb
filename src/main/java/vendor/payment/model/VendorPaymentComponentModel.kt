/*
 * Holds the data and callbacks for one payment field: texts, a regexp, list parameters, a value,
 * three state flags, and handlers for clicks, text changes and focus. Only type, code and the
 * three Boolean flags are non-null.
 */
package vendor.payment.model

import app.payment.model.VendorInvoiceListDictionaryModel
import app.payment.domain.FieldType

data class VendorPaymentComponentModel(

    val type: FieldType,
    val name: String?,
    val hint: String?,
    val errorHint: String?,
    val placeholder: String?,
    val contactName: String?,
    val regexp: String?,
    val listParams: VendorInvoiceListDictionaryModel?,
    val onClick: (()->Unit)?,
    val onRightButtonClick: (()->Unit)?,
    val afterChange: ((CharSequence)->Unit)?,
    val value: String?,
    val isEditable: Boolean,
    val isError: Boolean,
    val isRequired: Boolean,
    val code: String,
    val focusListener: ((Boolean)->Unit)?
    )

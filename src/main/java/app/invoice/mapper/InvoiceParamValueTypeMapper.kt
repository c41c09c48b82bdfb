/*
 * Translates each repository field value type to the FieldType constant of the same name.
 */
package app.invoice.mapper

import app.payment.domain.FieldType
import scan.qr.repository.model.InvoiceParamValueType

class InvoiceParamValueTypeMapper {
    fun map(model: InvoiceParamValueType): FieldType {
        // The when is an expression with no else branch, so it must cover every enum constant.
        // Adding a constant to InvoiceParamValueType breaks compilation until it gets a case here.
        return when (model) {
            InvoiceParamValueType.DESCRIPTION -> FieldType.DESCRIPTION
            InvoiceParamValueType.TEXT -> FieldType.TEXT
            InvoiceParamValueType.NUMBER -> FieldType.NUMBER
            InvoiceParamValueType.DATE -> FieldType.DATE
            InvoiceParamValueType.MULTILINE -> FieldType.MULTILINE
            InvoiceParamValueType.PHONE -> FieldType.PHONE
            InvoiceParamValueType.LIST -> FieldType.LIST
            InvoiceParamValueType.LINK -> FieldType.LINK
            InvoiceParamValueType.MONEY -> FieldType.MONEY
        }
    }

}

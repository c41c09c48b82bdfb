/*
 * Gson-mapped vendor template pairing vendorDetails, VendorInvoiceInputFields imported under the
 * alias InvoiceInputField, with templateDetails made of TemplateDetailModel items.
 */
package app.template.data

import app.payment.model.VendorInvoiceInputFields as InvoiceInputField
import com.google.gson.annotations.SerializedName

data class TemplateVendorData(
    @SerializedName("templateId")
    val templateId: String,
    @SerializedName("templateName")
    val templateName: String?,
    @SerializedName("operationType")
    val operationType: TemplateOperationType,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("vendorDetails")
    val vendorDetails: List<InvoiceInputField>,
    @SerializedName("templateDetails")
    val templateDetails: List<TemplateDetailModel>
)

/*
 * Holds one vendor template as Gson reads it from JSON: an id, name, operation type and icon as
 * nullable strings, plus two nullable lists, one of vendor input fields and one of template
 * details.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorInvoiceInputFieldsDto

data class TemplateVendorDataDto(
    @SerializedName("templateId")
    val templateId: String?,
    @SerializedName("templateName")
    val templateName: String?,
    @SerializedName("operationType")
    val operationType: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("vendorDetails")
    val vendorDetails: List<VendorInvoiceInputFieldsDto>?,
    @SerializedName("templateDetails")
    val templateDetails: List<TemplateDetailsDto>?,
)

/*
 * Gson body for an invoice step, carrying a product id, a step name and code/value inputs.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

/**
 * The property paramValues is written under the JSON key inputFields.
 */
data class VendorPaymentInvoiceBodyDto(

    @SerializedName("inputFields")
    var paramValues: List<VendorPaymentInvoiceParamValueDto>? = null,

    @SerializedName("productId")
    var productId: String? = null,

    @SerializedName("stepName")
    var stepName: String? = null

)

/*
 * One code/value pair of invoice input, used as an element of the inputFields list in
 * VendorPaymentInvoiceBodyDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

data class VendorPaymentInvoiceParamValueDto(

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("value")
    var value: String? = null
)

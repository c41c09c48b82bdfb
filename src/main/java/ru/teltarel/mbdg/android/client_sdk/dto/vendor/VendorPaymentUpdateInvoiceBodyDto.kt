/*
 * Maps the JSON key inputFields to paramValues, a nullable list of invoice parameter values.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

data class VendorPaymentUpdateInvoiceBodyDto(

              @SerializedName("inputFields")
              var paramValues: List<VendorPaymentInvoiceParamValueDto>? = null
        
)

/*
 * Wraps a vendor invoice response, pairing the invoice data block with a ResultDto object, both
 * nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class VendorInvoiceResultDto(
        @SerializedName("data")
        var data: VendorInvoiceDataDto?,
        @SerializedName("result")
        var result: ResultDto?
)

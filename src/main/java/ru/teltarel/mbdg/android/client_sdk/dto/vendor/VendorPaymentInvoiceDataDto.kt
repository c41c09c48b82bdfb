/*
 * Invoice data that sits under data in VendorPaymentInvoiceResultDto: id, idempotence key, and
 * created and updated dates, all kept as nullable strings.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

data class VendorPaymentInvoiceDataDto(

    @SerializedName("createdDate")
    var createdDate: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("idempotenceKey")
    var idempotenceKey: String? = null,

    @SerializedName("updatedDate")
    var updatedDate: String? = null

)

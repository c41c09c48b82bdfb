/*
 * Holds the data block of a vendor invoice response as Gson maps it from JSON keys of the same
 * names, with creation and update dates kept as plain strings and the current input form nested
 * inside.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

data class VendorInvoiceDataDto(
        @SerializedName("id")
        var id: String?,
        @SerializedName("idempotenceKey")
        var idempotenceKey: String?,
        @SerializedName("createdDate")
        var createdDate: String?,
        @SerializedName("updatedDate")
        var updatedDate: String?,
        @SerializedName("inputForm")
        var inputForm: VendorInvoiceInputFormDto?
)

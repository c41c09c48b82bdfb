/*
 * One entry in a dictionary option list, a key paired with its value.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

data class VendorInvoiceListItemDto(
        @SerializedName("key")
        var key: String?,
        @SerializedName("value")
        var value: String?
)

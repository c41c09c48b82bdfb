/*
 * Holds a dictionary of key-value options for an input field, plus a selected value kept as a
 * string.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

data class VendorInvoiceListDictionaryDto(
        @SerializedName("list")
        var list: List<VendorInvoiceListItemDto>?,
        @SerializedName("selected")
        var selected: String?
)

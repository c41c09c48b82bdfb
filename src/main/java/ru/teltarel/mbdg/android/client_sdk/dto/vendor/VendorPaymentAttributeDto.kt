/*
 * A name-value attribute of a vendor payment with an optional order number, mapped by Gson from
 * same-named JSON keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

data class VendorPaymentAttributeDto(
        @SerializedName("name")
        var name: String?,
        @SerializedName("value")
        var value: String?,
        @SerializedName("order")
        var order: Int?
)

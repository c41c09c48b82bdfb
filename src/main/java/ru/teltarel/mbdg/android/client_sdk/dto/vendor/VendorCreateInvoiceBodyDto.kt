/*
 * Gson serializes this as a body carrying one required, non-null productId.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

data class VendorCreateInvoiceBodyDto(
    @SerializedName("productId") val productId: String
)

/*
 * Authorization details of a payment order: an Int timeout and a list of key/value info entries,
 * both nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

data class VendorPaymentOrderAuthDto(

    @SerializedName("timeout")
    var timeout: Int? = null,

    @SerializedName("info")
    var info: List<VendorPaymentOrderAuthInfoParamsDto>? = null

)

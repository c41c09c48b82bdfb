/*
 * One key/value string pair in the info list of VendorPaymentOrderAuthDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

data class VendorPaymentOrderAuthInfoParamsDto(

    @SerializedName("key")
    var key: String? = null,

    @SerializedName("value")
    var value: String? = null

)

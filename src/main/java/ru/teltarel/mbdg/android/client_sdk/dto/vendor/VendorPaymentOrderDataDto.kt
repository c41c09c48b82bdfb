/*
 * Order record that sits under data in VendorPaymentOrderResultDto, with its state, dates,
 * response delay and validity key held as plain nullable values.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

/**
 * The authorization property nests VendorPaymentOrderAuthDto, so the timeout and info entries
 * arrive inside the same JSON object.
 */
data class VendorPaymentOrderDataDto(

    @SerializedName("createdDate")
    var createdDate: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("state")
    var state: String? = null,

    @SerializedName("updatedDate")
    var updatedDate: String? = null,

    @SerializedName("authorization")
    var authorization: VendorPaymentOrderAuthDto? = null,

    @SerializedName("responseDelay")
    var responseDelay: Int? = null,

    @SerializedName("validityKey")
    var validityKey: String? = null

)

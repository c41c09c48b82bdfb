/*
 * Gson request body that carries one non-null authCode string under that key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

data class VendorPaymentExecutedBodyDto(

    @SerializedName("authCode")
    val authCode: String

)

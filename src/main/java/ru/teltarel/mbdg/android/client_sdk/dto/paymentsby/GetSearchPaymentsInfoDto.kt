/*
 * One labelled entry of a charge's info lists; sort stays 0 when the JSON omits it.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.paymentsby

import com.google.gson.annotations.SerializedName

data class GetSearchPaymentsInfoDto(
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("sort")
    var sort: Int = 0,
    @SerializedName("value")
    var value: String? = null
)

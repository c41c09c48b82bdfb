/*
 * Maps one advantage entry; the JSON key "iconURL" fills the Kotlin property iconUrl.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

data class VirtualCreditCardAdvantageDto(
    @SerializedName("iconURL")
    var iconUrl: String? = null,
    @SerializedName("text")
    var text: String? = null
)

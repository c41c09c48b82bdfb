/*
 * Carries three nullable URL strings and a list of string pairs, each bound by @SerializedName to
 * its JSON key for Gson.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.SerializedName

data class CardTdsDto(

    @SerializedName("url")
    var url: String?,
    @SerializedName("baseUrl")
    var baseUrl: String?,
    @SerializedName("callbackUrl")
    var callbackUrl: String?,
    @SerializedName("acsParameters")
    var acsParameters: List<Pair<String, String>>?
)

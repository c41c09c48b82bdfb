/*
 * Gson model of one token reference entry. The tokenReference property is filled from the JSON key
 * "tokenId", and the remaining properties use keys matching their names.
 */
package app.googlepay.api.dto

import com.google.gson.annotations.SerializedName

data class GooglePayTokenReferenceDto(
    @SerializedName("tokenId")
    var tokenReference: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("deviceName")
    var deviceName: String? = null,
    @SerializedName("walletType")
    var walletType: String? = null,
    @SerializedName("tokenNumber")
    var tokenNumber: String? = null
)

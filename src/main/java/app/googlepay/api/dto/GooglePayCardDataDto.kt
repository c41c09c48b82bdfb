/*
 * Gson model of the card data payload, with every field nullable and null by default when its key
 * is missing.
 */
package app.googlepay.api.dto

import com.google.gson.annotations.SerializedName

/**
 * opaquePaymentCard is read from the JSON key "OPC", and cardLastDigits from "lastDigits".
 */
data class GooglePayCardDataDto(
    @SerializedName("OPC")
    var opaquePaymentCard: String? = null,
    @SerializedName("cardNetwork")
    var cardNetwork: String? = null,
    @SerializedName("tokenServiceProvider")
    var tokenServiceProvider: String? = null,
    @SerializedName("lastDigits")
    var cardLastDigits: String? = null,
    @SerializedName("displayName")
    var displayName: String? = null,
    @SerializedName("userAddress")
    var userAddress: GooglePayUserAddressDto? = null
)

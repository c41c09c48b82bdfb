/*
 * Gson model of the user address nested in card data. Each JSON key matches its property name, and
 * every field is a nullable String that stays null when its key is missing.
 */
package app.googlepay.api.dto

import com.google.gson.annotations.SerializedName

data class GooglePayUserAddressDto(
    @SerializedName("address1")
    var address1: String? = null,
    @SerializedName("address2")
    var address2: String? = null,
    @SerializedName("countryCode")
    var countryCode: String? = null,
    @SerializedName("locality")
    var locality: String? = null,
    @SerializedName("administrativeArea")
    var administrativeArea: String? = null,
    @SerializedName("postalCode")
    var postalCode: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null
)

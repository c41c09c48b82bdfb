/*
 * Gson-mapped patch payload that carries authorization data, a product id and a state, all
 * nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.directdebit

import com.google.gson.annotations.SerializedName

class DirectDebitPatchDto {
    /**
     * The JSON key "authorization" maps to authorizationData, so the property can be renamed
     * without changing the wire name.
     */
    @SerializedName(value = "authorization")
    var authorizationData: DirectDebitAuthorizationDataDto? = null

    @SerializedName(value = "productId")
    var productId: String? = null

    @SerializedName("state")
    var state: String? = null
}

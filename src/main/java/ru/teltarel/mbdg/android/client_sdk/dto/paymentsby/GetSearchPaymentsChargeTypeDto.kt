/*
 * Charge categories that Gson maps from the chargeType string; a string matching no listed name
 * deserializes to null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.paymentsby

import com.google.gson.annotations.SerializedName

// DTO SCHEMA
enum class GetSearchPaymentsChargeTypeDto {
    @SerializedName("FINES")
    FINES,

    @SerializedName("TAXES")
    TAXES,

    @SerializedName("ZKH")
    ZKH,

    @SerializedName("OTHER_CHARGES")
    OTHER_CHARGES

}

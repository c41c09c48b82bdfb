/*
 * Holds a workplace record as five nullable strings that Gson reads from the JSON keys named in
 * each @SerializedName; any missing key stays null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

data class ValueWorkPlaceDto(
    @SerializedName("workplaceName")
    val workplaceName: String?,
    @SerializedName("orgStructure")
    val orgStructure: String?,
    @SerializedName("inn")
    val inn: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("stringValue")
    val stringValue: String?
)

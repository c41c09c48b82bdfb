/*
 * Holds a name both as one stringValue and split into first, last and middle parts, plus gender;
 * nothing here ties stringValue to the split parts.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

data class ValueFioApplicationDto(
    @SerializedName("stringValue") val stringValue: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("middleName") val middleName: String?,
    @SerializedName("gender") val gender: String?
)

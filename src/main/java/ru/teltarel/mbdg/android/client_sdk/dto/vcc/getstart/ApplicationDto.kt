/*
 * Pairs an id with a nested FieldsApplicationDto that Gson builds from the JSON fields object.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

data class ApplicationDto(
    @SerializedName("id") val id: String?,
    @SerializedName("fields") val fields: FieldsApplicationDto?
)

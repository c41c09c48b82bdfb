/*
 * Tariff details payload: a file name and its content, both kept as strings.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.tariff

import com.google.gson.annotations.SerializedName

data class TariffDetailsDto(
        @SerializedName("fileName")
        var fileName: String?,
        @SerializedName("content")
        var content: String?
)

/*
 * Response for tariff details, pairing the shared result status with the details payload read from
 * "data".
 */
package ru.teltarel.mbdg.android.client_sdk.dto.tariff

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class TariffDetailsResponseDto(
        @SerializedName("result")
        var result: ResultDto?,
        @SerializedName("data")
        var data: TariffDetailsDto?
)

/*
 * Wraps the ResultDto read from the JSON key result, which stays null when that key is missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DigitalCardCancelResultDto(
    @SerializedName("result") var result: ResultDto? = null
)

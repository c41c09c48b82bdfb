/*
 * Gson binds the top-level data and result objects of a card style response; either stays null
 * when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class VccCardsStyleResponseDto(
        @SerializedName("data")
        var `data`: DataStyleDto?,
        @SerializedName("result")
        var result: ResultStyleDto?
)

/*
 * Ties a card id to its list of limits. Absent keys leave both null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

data class LimitResponseDto(
        @SerializedName(value = "cardId")
        var cardId: String? = null,
        @SerializedName(value = "limit")
        var limit: List<LimitDto> ?= null
)

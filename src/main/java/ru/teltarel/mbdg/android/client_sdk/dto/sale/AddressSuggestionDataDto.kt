/*
 * Wraps the JSON "suggestions" array, which is null when the key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.sale

import com.google.gson.annotations.SerializedName

data class AddressSuggestionDataDto(
    @SerializedName("suggestions")
    var suggestions: List<SuggestionDto>? = null
)

/*
 * One address suggestion entry whose "value" text may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.sale

import com.google.gson.annotations.SerializedName

data class SuggestionDto(
    @SerializedName("value")
    var value: String? = null,
)

/*
 * Carries one required nalogDraft string under the JSON key of the same name.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.nalog

import com.google.gson.annotations.SerializedName

data class ExternalNalogDataDto(
    @SerializedName("nalogDraft")
    val nalogDraft: String
)

/*
 * Page payload read from the "page", "version" and "next" keys; only page is non-nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.SerializedName

data class ActualPageDto(
        @SerializedName("page") var page: Int,
        @SerializedName("version") var version: String?,
        @SerializedName("next") var next: Int?
)

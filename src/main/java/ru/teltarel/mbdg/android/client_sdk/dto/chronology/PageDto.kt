/*
 * Carries one page of chronology entries with its page number and version string. The next field
 * is nullable, so an absent next key reads as null rather than 0.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.SerializedName

data class PageDto(

        @SerializedName("page")
        var page: Int = 0,

        @SerializedName("version")
        var version: String? = null,

        @SerializedName("next")
        var next: Int? = null,

        @SerializedName("chronology")
        var chronology: List<ChronologyDto>? = null
)

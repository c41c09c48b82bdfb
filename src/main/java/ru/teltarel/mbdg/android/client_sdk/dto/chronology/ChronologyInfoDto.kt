/*
 * Holds one key, name and value triple read by Gson, each a nullable string defaulting to null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.SerializedName

data class ChronologyInfoDto(

        @SerializedName("key")
        var key: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("value")
        var value: String? = null
)

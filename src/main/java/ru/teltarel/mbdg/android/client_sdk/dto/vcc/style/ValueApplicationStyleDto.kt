/*
 * One consent document entry, an id and a url, both null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class ValueApplicationStyleDto(
        @SerializedName("id") var id: String? = null,
        @SerializedName("url") var url: String? = null
)

/*
 * Holds the consent document entries, each an id and URL, under key value.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class ConsentDocumentsStyleDto(
        @SerializedName("value") var value: MutableList<ValueApplicationStyleDto>? = null
)

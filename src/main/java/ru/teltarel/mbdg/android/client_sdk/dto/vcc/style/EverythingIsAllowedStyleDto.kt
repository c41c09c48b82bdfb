/*
 * Wraps one nullable ValueCardChoiceStyleDto read from the JSON key value.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class EverythingIsAllowedStyleDto(
        @SerializedName("value") var value: ValueCardChoiceStyleDto? = null
)

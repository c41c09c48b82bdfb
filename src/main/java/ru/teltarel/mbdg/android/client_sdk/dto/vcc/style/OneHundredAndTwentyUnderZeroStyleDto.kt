/*
 * Same shape as EverythingIsAllowedStyleDto: one nullable value read from key value.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class OneHundredAndTwentyUnderZeroStyleDto(
        @SerializedName("value") var value: ValueCardChoiceStyleDto? = null
)

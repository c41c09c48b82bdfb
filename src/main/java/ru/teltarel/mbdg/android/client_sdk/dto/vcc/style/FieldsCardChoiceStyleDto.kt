/*
 * Holds the two card choice option styles; the Kotlin property names end in StyleDto, but the JSON
 * keys do not.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class FieldsCardChoiceStyleDto(
        @SerializedName("everythingIsAllowed") var everythingIsAllowedStyleDto: EverythingIsAllowedStyleDto? = null,
        @SerializedName("oneHundredAndTwentyUnderZero") var oneHundredAndTwentyUnderZeroStyleDto: OneHundredAndTwentyUnderZeroStyleDto? = null
)

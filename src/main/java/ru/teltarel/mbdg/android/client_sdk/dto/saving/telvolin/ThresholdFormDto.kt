/*
 * Gson model of a threshold form: an issue id, a code list, a currency and a list of ThresholdDto
 * bands, each nesting term options.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.telvolin

import com.google.gson.annotations.SerializedName

data class ThresholdFormDto(
        @SerializedName("issueId") var issueId: String?,
        @SerializedName("code") var code: List<String>?,
        @SerializedName("currency") var currency: String?,
        @SerializedName("threshold") var threshold: List<ThresholdDto>?
)

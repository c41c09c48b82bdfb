/*
 * Describes one step of an input form: its fields, the current and next step names, and an
 * isFinalStep flag that is false when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

data class RecognitionInputFormDto(

    @SerializedName("currentStep")
    var currentStep: String? = null,
    @SerializedName("inputFields")
    var inputFields: List<RecognitionInputFieldDto>? = null,
    @SerializedName("isFinalStep")
    var isFinalStep: Boolean = false,
    @SerializedName("nextStep")
    var nextStep: String? = null
)

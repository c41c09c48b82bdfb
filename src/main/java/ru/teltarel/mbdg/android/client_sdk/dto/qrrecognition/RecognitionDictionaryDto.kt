/*
 * Holds key/value items plus a selected string, both null when their JSON keys are absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

data class RecognitionDictionaryDto(
    @SerializedName("list")
    var list: List<RecognitionDictionaryItemDto>? = null,
    @SerializedName("selected")
    var selected: String? = null
)

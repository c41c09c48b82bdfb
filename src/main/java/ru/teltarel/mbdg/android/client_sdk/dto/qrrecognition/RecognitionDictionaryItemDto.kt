/*
 * One key/value pair of a RecognitionDictionaryDto list; either part may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

data class RecognitionDictionaryItemDto(
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("value")
    var value: String? = null
)

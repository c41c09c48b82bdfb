/*
 * Describes one form input: its code, name, type, texts, default value, a dictionary of choices, a
 * regexp and an order.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

/**
 * isEditable and isRequired default to false, so a field whose JSON lacks those keys counts as not
 * editable and not required; order may be null.
 */
data class RecognitionInputFieldDto(

    @SerializedName("code")
    var code: String? = null,
    @SerializedName("defaultValue")
    var defaultValue: String? = null,
    @SerializedName("dictionary")
    var dictionary: RecognitionDictionaryDto? = null,
    @SerializedName("errorHint")
    var errorHint: String? = null,
    @SerializedName("hint")
    var hint: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("isEditable")
    var isEditable: Boolean = false,
    @SerializedName("isRequired")
    var isRequired: Boolean = false,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("order")
    var order: Int? = null,
    @SerializedName("placeholder")
    var placeholder: String? = null,
    @SerializedName("regexp")
    var regexp: String? = null
)

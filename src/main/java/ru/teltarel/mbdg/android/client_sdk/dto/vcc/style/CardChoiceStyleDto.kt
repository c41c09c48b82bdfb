/*
 * Wraps the card choice form's field styles under the JSON key fields.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class CardChoiceStyleDto(
        @SerializedName("fields") var fields: FieldsCardChoiceStyleDto? = null
)

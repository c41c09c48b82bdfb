/*
 * Wraps the application form's field styles under the JSON key fields.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class ApplicationStyleDto(
        @SerializedName("fields") var fields: FieldsApplicationStyleDto? = null
)

/*
 * Holds extra template payment data that Gson maps to and from JSON by the serialized field names.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditedParamDto

data class AdditionalTemplateDataDto(
    @SerializedName("payerCVV") val payerCVV: String?,
    @SerializedName("editedParams") val editedParams: List<TemplateEditedParamDto>?
)

/*
 * Pairs a vendor templates result with an error object, and either one may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.TemplatesVendorResultErrorDtoDeserializer

/**
 * Gson passes parsing of this type to the named deserializer, so the fields carry no
 * SerializedName keys.
 */
@JsonAdapter(TemplatesVendorResultErrorDtoDeserializer::class)
data class TemplateVendorResultErrorDto(
    val result: TemplatesVendorResultDto?,
    val error: ErrorResultDto?,
)

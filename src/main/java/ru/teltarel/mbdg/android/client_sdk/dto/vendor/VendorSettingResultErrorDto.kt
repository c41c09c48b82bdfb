/*
 * Pairs a parsed settings result with an error result, both nullable; Gson builds it through
 * VendorSettingResultDeserializer, not field names.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.VendorSettingResultDeserializer

@JsonAdapter(VendorSettingResultDeserializer::class)
data class VendorSettingResultErrorDto(
    val result: VendorSettingResultDto?,
    val error: ErrorResultDto?
)

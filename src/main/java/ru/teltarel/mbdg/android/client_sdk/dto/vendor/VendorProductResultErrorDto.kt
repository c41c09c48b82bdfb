/*
 * Pairs a parsed product list result with an error result, both nullable; Gson builds it through
 * VendorProductResultDeserializer, not field names.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.VendorProductResultDeserializer

@JsonAdapter(VendorProductResultDeserializer::class)
data class VendorProductResultErrorDto(
    val result: VendorProductResultDto?,
    val error: ErrorResultDto?
)

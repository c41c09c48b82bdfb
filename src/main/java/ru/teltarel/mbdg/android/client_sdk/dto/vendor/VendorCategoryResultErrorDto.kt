/*
 * Pairs a parsed category result with an error result.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.VendorCategoryResultDeserializer

/**
 * The named deserializer, not field names, fills these two fields, which is why they carry no
 * SerializedName.
 */
@JsonAdapter(VendorCategoryResultDeserializer::class)
data class VendorCategoryResultErrorDto(
    val result: VendorCategoryResultDto?,
    val error: ErrorResultDto?
)

/*
 * Pairs a vendor invoice result with an error result, either of which may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.VendorEditFormResultDeserializer

/**
 * Gson hands parsing to VendorEditFormResultDeserializer rather than reflection, so these fields
 * carry no SerializedName keys.
 */
@JsonAdapter(VendorEditFormResultDeserializer::class)
data class VendorInvoiceResultErrorDto(
        val result: VendorInvoiceResultDto?,
        val error: ErrorResultDto?
)

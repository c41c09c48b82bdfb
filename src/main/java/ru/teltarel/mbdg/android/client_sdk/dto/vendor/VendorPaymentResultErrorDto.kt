/*
 * Pairs a parsed vendor payment result with an error result, both nullable; Gson builds it through
 * VendorPaymentResultDeserializer, not field names.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.VendorPaymentResultDeserializer

@JsonAdapter(VendorPaymentResultDeserializer::class)
data class VendorPaymentResultErrorDto(
    val result: VendorPaymentResultDto?,
    val error: ErrorResultDto?
)

/*
 * Pairs a payment result with an error, both filled by VendorPaymentGetResultDeserializer.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.VendorPaymentGetResultDeserializer

/**
 * A plain class, so it has no generated equals, hashCode or copy.
 */
@JsonAdapter(VendorPaymentGetResultDeserializer::class)
class VendorGetPaymentResultErrorDto(
    val result: VendorGetPaymentResultDto?,
    val error: ErrorResultDto?
)

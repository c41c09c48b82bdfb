/*
 * Pairs an order result with an ErrorResultDto; the JsonAdapter annotation routes Gson through
 * VendorPaymentOrderResultDeserializer rather than mapping by field name.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.VendorPaymentOrderResultDeserializer

@JsonAdapter(VendorPaymentOrderResultDeserializer::class)
data class VendorPaymentOrderResultErrorDto(

    val result: VendorPaymentOrderResultDto?,

    val error: ErrorResultDto?

)

/*
 * Holds an invoice result next to an ErrorResultDto; the JsonAdapter annotation makes Gson build
 * it through VendorPaymentInvoiceResultDeserializer rather than by field name.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.VendorPaymentInvoiceResultDeserializer

@JsonAdapter(VendorPaymentInvoiceResultDeserializer::class)
data class VendorPaymentInvoiceResultErrorDto(

    val result: VendorPaymentInvoiceResultDto?,
    val error: ErrorResultDto?

)

package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentInvoiceResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentInvoiceResultErrorDto

/**
 * Reads VendorPaymentInvoiceResultErrorDto: an answer with "result" as VendorPaymentInvoiceResultDto, any other object as its error.
 */
class VendorPaymentInvoiceResultDeserializer : ResultErrorDtoDeserializer<VendorPaymentInvoiceResultDto, VendorPaymentInvoiceResultErrorDto>() {
    override fun getResultType(): Type = VendorPaymentInvoiceResultDto::class.java

    override fun toErrorResult(result: VendorPaymentInvoiceResultDto?, error: ErrorResultDto?): VendorPaymentInvoiceResultErrorDto = VendorPaymentInvoiceResultErrorDto(result, error)
}

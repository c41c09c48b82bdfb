package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorInvoiceResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorInvoiceResultErrorDto

/**
 * Reads VendorInvoiceResultErrorDto: an answer with "result" as VendorInvoiceResultDto, any other object as its error.
 */
class VendorEditFormResultDeserializer : ResultErrorDtoDeserializer<VendorInvoiceResultDto, VendorInvoiceResultErrorDto>() {
    override fun getResultType(): Type = VendorInvoiceResultDto::class.java

    override fun toErrorResult(result: VendorInvoiceResultDto?, error: ErrorResultDto?): VendorInvoiceResultErrorDto = VendorInvoiceResultErrorDto(result, error)
}

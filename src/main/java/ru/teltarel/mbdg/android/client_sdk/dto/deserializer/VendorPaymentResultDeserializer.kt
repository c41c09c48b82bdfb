package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentResultErrorDto

/**
 * Reads VendorPaymentResultErrorDto: an answer with "result" as VendorPaymentResultDto, any other object as its error.
 */
class VendorPaymentResultDeserializer : ResultErrorDtoDeserializer<VendorPaymentResultDto, VendorPaymentResultErrorDto>() {
    override fun getResultType(): Type = VendorPaymentResultDto::class.java

    override fun toErrorResult(result: VendorPaymentResultDto?, error: ErrorResultDto?): VendorPaymentResultErrorDto = VendorPaymentResultErrorDto(result, error)
}

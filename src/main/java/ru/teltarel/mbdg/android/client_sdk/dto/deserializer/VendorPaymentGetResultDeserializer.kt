package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorGetPaymentResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorGetPaymentResultErrorDto

/**
 * Reads VendorGetPaymentResultErrorDto: an answer with "result" as VendorGetPaymentResultDto, any other object as its error.
 */
class VendorPaymentGetResultDeserializer : ResultErrorDtoDeserializer<VendorGetPaymentResultDto, VendorGetPaymentResultErrorDto>() {
    override fun getResultType(): Type = VendorGetPaymentResultDto::class.java

    override fun toErrorResult(result: VendorGetPaymentResultDto?, error: ErrorResultDto?): VendorGetPaymentResultErrorDto = VendorGetPaymentResultErrorDto(result, error)
}

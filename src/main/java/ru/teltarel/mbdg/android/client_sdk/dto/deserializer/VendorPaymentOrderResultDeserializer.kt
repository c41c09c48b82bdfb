package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentOrderResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentOrderResultErrorDto

/**
 * Reads VendorPaymentOrderResultErrorDto: an answer with "result" as VendorPaymentOrderResultDto, any other object as its error.
 */
class VendorPaymentOrderResultDeserializer : ResultErrorDtoDeserializer<VendorPaymentOrderResultDto, VendorPaymentOrderResultErrorDto>() {
    override fun getResultType(): Type = VendorPaymentOrderResultDto::class.java

    override fun toErrorResult(result: VendorPaymentOrderResultDto?, error: ErrorResultDto?): VendorPaymentOrderResultErrorDto = VendorPaymentOrderResultErrorDto(result, error)
}

package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorProductResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorProductResultErrorDto

/**
 * Reads VendorProductResultErrorDto: an answer with "result" as VendorProductResultDto, any other object as its error.
 */
class VendorProductResultDeserializer : ResultErrorDtoDeserializer<VendorProductResultDto, VendorProductResultErrorDto>() {
    override fun getResultType(): Type = VendorProductResultDto::class.java

    override fun toErrorResult(result: VendorProductResultDto?, error: ErrorResultDto?): VendorProductResultErrorDto = VendorProductResultErrorDto(result, error)
}

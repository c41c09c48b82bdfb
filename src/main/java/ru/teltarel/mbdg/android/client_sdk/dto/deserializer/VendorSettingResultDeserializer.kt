package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorSettingResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorSettingResultErrorDto

/**
 * Reads VendorSettingResultErrorDto: an answer with "result" as VendorSettingResultDto, any other object as its error.
 */
class VendorSettingResultDeserializer : ResultErrorDtoDeserializer<VendorSettingResultDto, VendorSettingResultErrorDto>() {
    override fun getResultType(): Type = VendorSettingResultDto::class.java

    override fun toErrorResult(result: VendorSettingResultDto?, error: ErrorResultDto?): VendorSettingResultErrorDto = VendorSettingResultErrorDto(result, error)
}

package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorCategoryResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorCategoryResultErrorDto

/**
 * Reads VendorCategoryResultErrorDto: an answer with "result" as VendorCategoryResultDto, any other object as its error.
 */
class VendorCategoryResultDeserializer : ResultErrorDtoDeserializer<VendorCategoryResultDto, VendorCategoryResultErrorDto>() {
    override fun getResultType(): Type = VendorCategoryResultDto::class.java

    override fun toErrorResult(result: VendorCategoryResultDto?, error: ErrorResultDto?): VendorCategoryResultErrorDto = VendorCategoryResultErrorDto(result, error)
}

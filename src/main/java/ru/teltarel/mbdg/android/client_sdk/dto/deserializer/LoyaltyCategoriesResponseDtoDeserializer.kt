/*
 * Connects ResultErrorDtoDeserializer to LoyaltyCategoriesResponseDto, yielding a
 * LoyaltyCategoriesResultErrorDto whether the JSON parsed as a success or an error.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCategoriesResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCategoriesResultErrorDto

class LoyaltyCategoriesResponseDtoDeserializer : ResultErrorDtoDeserializer<LoyaltyCategoriesResponseDto, LoyaltyCategoriesResultErrorDto>() {

    override fun getResultType(): Type = LoyaltyCategoriesResponseDto::class.java

    override fun toErrorResult(result: LoyaltyCategoriesResponseDto?, error: ErrorResultDto?): LoyaltyCategoriesResultErrorDto {
        // Both slots pass through unchanged, so the wrapper alone records which branch of the base
        // class produced it.
        return LoyaltyCategoriesResultErrorDto(result, error)
    }
}

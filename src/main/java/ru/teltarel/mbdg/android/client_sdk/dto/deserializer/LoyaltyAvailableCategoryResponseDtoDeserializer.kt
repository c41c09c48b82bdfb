/*
 * Specializes ResultErrorDtoDeserializer so that responses holding "result" become
 * LoyaltyAvailableCategoryResponseDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAvailableCategoryResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAvailableCategoryResultErrorDto

class LoyaltyAvailableCategoryResponseDtoDeserializer : ResultErrorDtoDeserializer<LoyaltyAvailableCategoryResponseDto, LoyaltyAvailableCategoryResultErrorDto>() {

    override fun getResultType(): Type = LoyaltyAvailableCategoryResponseDto::class.java

    /**
     * For object input exactly one argument is non-null; for a JSON array or primitive both are
     * null, so the wrapper has to accept that pair.
     */
    override fun toErrorResult(result: LoyaltyAvailableCategoryResponseDto?, error: ErrorResultDto?): LoyaltyAvailableCategoryResultErrorDto {
        return LoyaltyAvailableCategoryResultErrorDto(result, error)
    }
}

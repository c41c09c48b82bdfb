package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAvailableCardCategoryResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAvailableCardCategoryResponseErrorDto

/**
 * Reads LoyaltyAvailableCardCategoryResponseErrorDto: an answer with "result" as LoyaltyAvailableCardCategoryResponseDto, any other object as its error.
 */
class LoyaltyAvailableCardCategoryResponseDtoDeserializer : ResultErrorDtoDeserializer<LoyaltyAvailableCardCategoryResponseDto, LoyaltyAvailableCardCategoryResponseErrorDto>() {
    override fun getResultType(): Type = LoyaltyAvailableCardCategoryResponseDto::class.java

    override fun toErrorResult(result: LoyaltyAvailableCardCategoryResponseDto?, error: ErrorResultDto?): LoyaltyAvailableCardCategoryResponseErrorDto = LoyaltyAvailableCardCategoryResponseErrorDto(result, error)
}

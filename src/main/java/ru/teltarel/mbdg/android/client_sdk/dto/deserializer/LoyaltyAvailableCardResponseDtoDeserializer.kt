/*
 * Binds ResultErrorDtoDeserializer to LoyaltyAvailableCardResponseDto as the success type and
 * LoyaltyAvailableCardResultErrorDto as the wrapper that carries either that payload or an
 * ErrorResultDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAvailableCardResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAvailableCardResultErrorDto

class LoyaltyAvailableCardResponseDtoDeserializer : ResultErrorDtoDeserializer<LoyaltyAvailableCardResponseDto, LoyaltyAvailableCardResultErrorDto>() {

    /**
     * The base class passes the whole JSON object to Gson with this type, "result" key included,
     * not just the nested value.
     */
    override fun getResultType(): Type = LoyaltyAvailableCardResponseDto::class.java

    override fun toErrorResult(result: LoyaltyAvailableCardResponseDto?, error: ErrorResultDto?): LoyaltyAvailableCardResultErrorDto {
        return LoyaltyAvailableCardResultErrorDto(result, error)
    }
}

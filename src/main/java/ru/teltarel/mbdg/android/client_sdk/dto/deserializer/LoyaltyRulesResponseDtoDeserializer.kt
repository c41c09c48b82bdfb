/*
 * Specializes ResultErrorDtoDeserializer for LoyaltyRulesResponseDto, so a rules response and a
 * server error both arrive as one LoyaltyRulesResultErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyRulesResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyRulesResultErrorDto

class LoyaltyRulesResponseDtoDeserializer : ResultErrorDtoDeserializer<LoyaltyRulesResponseDto, LoyaltyRulesResultErrorDto>() {

    override fun getResultType(): Type = LoyaltyRulesResponseDto::class.java

    override fun toErrorResult(result: LoyaltyRulesResponseDto?, error: ErrorResultDto?): LoyaltyRulesResultErrorDto {
        return LoyaltyRulesResultErrorDto(result, error)
    }
}

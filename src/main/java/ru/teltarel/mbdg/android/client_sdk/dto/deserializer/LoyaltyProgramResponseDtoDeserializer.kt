/*
 * Connects ResultErrorDtoDeserializer to LoyaltyProgramResponseDto. The base class decides between
 * payload and ErrorResultDto, and this class only names the type and builds
 * LoyaltyProgramResultErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgramResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgramResultErrorDto

class LoyaltyProgramResponseDtoDeserializer : ResultErrorDtoDeserializer<LoyaltyProgramResponseDto, LoyaltyProgramResultErrorDto>() {

    override fun getResultType(): Type = LoyaltyProgramResponseDto::class.java

    override fun toErrorResult(result: LoyaltyProgramResponseDto?, error: ErrorResultDto?): LoyaltyProgramResultErrorDto {
        return LoyaltyProgramResultErrorDto(result, error)
    }
}

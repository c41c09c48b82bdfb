/*
 * Gives ResultErrorDtoDeserializer its types for change responses. An object with "result" is read
 * as LoyaltyChangeResult and any other object as ErrorResultDto, both wrapped in
 * LoyaltyChangeResultErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyChangeResult
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyChangeResultErrorDto

class LoyaltyChangeResultDeserializer : ResultErrorDtoDeserializer<LoyaltyChangeResult, LoyaltyChangeResultErrorDto>() {

    override fun getResultType(): Type = LoyaltyChangeResult::class.java

    override fun toErrorResult(result: LoyaltyChangeResult?, error: ErrorResultDto?): LoyaltyChangeResultErrorDto {
        return LoyaltyChangeResultErrorDto(result, error)
    }
}

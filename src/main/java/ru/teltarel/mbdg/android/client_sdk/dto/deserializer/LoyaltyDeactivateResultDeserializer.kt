/*
 * Specializes ResultErrorDtoDeserializer for LoyaltyDeactivateResult, so every outcome, success or
 * error, is returned as one LoyaltyDeactivateResultErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyDeactivateResult
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyDeactivateResultErrorDto

class LoyaltyDeactivateResultDeserializer : ResultErrorDtoDeserializer<LoyaltyDeactivateResult, LoyaltyDeactivateResultErrorDto>() {

    override fun getResultType(): Type = LoyaltyDeactivateResult::class.java

    override fun toErrorResult(result: LoyaltyDeactivateResult?, error: ErrorResultDto?): LoyaltyDeactivateResultErrorDto {
        // A new wrapper is built on each deserialize call.
        return LoyaltyDeactivateResultErrorDto(result, error)
    }
}

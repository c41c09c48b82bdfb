package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyActionsResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyActionsResultErrorDto

/**
 * Reads LoyaltyActionsResultErrorDto: an answer with "result" as LoyaltyActionsResponseDto, any other object as its error.
 */
class LoyaltyActionsResponseDtoDeserializer : ResultErrorDtoDeserializer<LoyaltyActionsResponseDto, LoyaltyActionsResultErrorDto>() {
    override fun getResultType(): Type = LoyaltyActionsResponseDto::class.java

    override fun toErrorResult(result: LoyaltyActionsResponseDto?, error: ErrorResultDto?): LoyaltyActionsResultErrorDto = LoyaltyActionsResultErrorDto(result, error)
}

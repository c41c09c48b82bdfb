package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.subscriptions.SubscriptionDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.subscriptions.SubscriptionResultErrorDto

/**
 * Reads SubscriptionResultErrorDto: an answer with "result" as SubscriptionDataResultDto, any other object as its error.
 */
class SubscriptionDataDtoDeserializer : ResultErrorDtoDeserializer<SubscriptionDataResultDto, SubscriptionResultErrorDto>() {
    override fun getResultType(): Type = SubscriptionDataResultDto::class.java

    override fun toErrorResult(result: SubscriptionDataResultDto?, error: ErrorResultDto?): SubscriptionResultErrorDto = SubscriptionResultErrorDto(result, error)
}

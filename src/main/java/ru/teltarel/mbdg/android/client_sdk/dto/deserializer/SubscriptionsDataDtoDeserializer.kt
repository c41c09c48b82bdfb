package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.subscriptions.SubscriptionsDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.subscriptions.SubscriptionsResultErrorDto

/**
 * Reads SubscriptionsResultErrorDto: an answer with "result" as SubscriptionsDataResultDto, any other object as its error.
 */
class SubscriptionsDataDtoDeserializer : ResultErrorDtoDeserializer<SubscriptionsDataResultDto, SubscriptionsResultErrorDto>() {
    override fun getResultType(): Type = SubscriptionsDataResultDto::class.java

    override fun toErrorResult(result: SubscriptionsDataResultDto?, error: ErrorResultDto?): SubscriptionsResultErrorDto = SubscriptionsResultErrorDto(result, error)
}

/*
 * Binds the shared result-and-error deserializer to notification data, parsing
 * NotificationsDataResultDto via Gson and wrapping it with its error in a
 * NotificationsResultErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer.notification

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ResultErrorDtoDeserializer
import ru.teltarel.mbdg.android.client_sdk.dto.notifications.NotificationsDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.notifications.NotificationsResultErrorDto

internal class NotificationsDataDtoDeserializer : ResultErrorDtoDeserializer<NotificationsDataResultDto, NotificationsResultErrorDto>() {

    override fun getResultType(): Type {
        // TypeToken.get on a plain class returns that class itself as the Type, since no generic
        // arguments need keeping.
        return TypeToken.get(NotificationsDataResultDto::class.java).type
    }

    override fun toErrorResult(dto: NotificationsDataResultDto?, errorDto: ErrorResultDto?): NotificationsResultErrorDto {
        return NotificationsResultErrorDto(dto, errorDto)
    }

}

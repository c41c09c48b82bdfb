/*
 * Binds the shared result-and-error deserializer to notification updates, naming
 * NotificationsUpdateResultDto as the Gson parse type and NotificationsUpdateResultErrorDto as the
 * object holding a parsed result beside its ErrorResultDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer.notification

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ResultErrorDtoDeserializer
import ru.teltarel.mbdg.android.client_sdk.dto.notifications.NotificationsUpdateResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.notifications.NotificationsUpdateResultErrorDto

internal class NotificationUpdateResultErrorDeserializer : ResultErrorDtoDeserializer<NotificationsUpdateResultDto, NotificationsUpdateResultErrorDto>() {

    override fun toErrorResult(dto: NotificationsUpdateResultDto?, errorDto: ErrorResultDto?): NotificationsUpdateResultErrorDto {
        // The result and error go in unchanged, so a null from either side is kept as null.
        return NotificationsUpdateResultErrorDto(dto, errorDto)
    }

    override fun getResultType(): Type {
        return TypeToken.get(NotificationsUpdateResultDto::class.java).type
    }

}

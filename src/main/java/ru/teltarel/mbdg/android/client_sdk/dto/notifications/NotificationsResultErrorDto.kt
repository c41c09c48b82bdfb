/*
 * Pairs a notifications result with an error result, and both can be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.notifications

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.notification.NotificationsDataDtoDeserializer

/**
 * Gson parses this type through NotificationsDataDtoDeserializer instead of mapping fields by
 * name.
 */
@JsonAdapter(NotificationsDataDtoDeserializer::class)
data class NotificationsResultErrorDto(
    val result: NotificationsDataResultDto?,
    val error: ErrorResultDto?
)

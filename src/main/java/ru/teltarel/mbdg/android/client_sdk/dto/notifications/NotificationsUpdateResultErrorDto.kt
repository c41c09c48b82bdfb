/*
 * Pairs a notification update result with an error result, and both can be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.notifications

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.notification.NotificationUpdateResultErrorDeserializer

/**
 * The annotation hands parsing to NotificationUpdateResultErrorDeserializer, so Gson does not map
 * these fields by their names.
 */
@JsonAdapter(NotificationUpdateResultErrorDeserializer::class)
data class NotificationsUpdateResultErrorDto(
    val result: NotificationsUpdateResultDto?,
    val error: ErrorResultDto?
)

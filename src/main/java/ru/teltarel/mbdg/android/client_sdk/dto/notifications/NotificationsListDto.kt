/*
 * Gson maps the data object whose messages key holds NotificationDto entries, which stays null
 * when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.notifications

import com.google.gson.annotations.SerializedName

data class NotificationsListDto(
    @SerializedName("messages")
    var messages: List<NotificationDto>? = null
)

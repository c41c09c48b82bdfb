/*
 * Gson serialises this request body: a non-null list of notification ids under notificationIds.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.notifications

import com.google.gson.annotations.SerializedName

data class NotificationsUpdateBodyDto (
    @SerializedName("notificationIds")
    val notificationIds: List<String>
)

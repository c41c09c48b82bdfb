/*
 * Gson maps a notifications response: a result status plus a data object whose messages list holds
 * the notifications.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.notifications

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class NotificationsDataResultDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: NotificationsListDto? = null
)

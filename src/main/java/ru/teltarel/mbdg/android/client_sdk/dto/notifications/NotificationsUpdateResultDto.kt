/*
 * Gson maps the reply to a notifications update, which carries only a nullable result status
 * object.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.notifications

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class NotificationsUpdateResultDto(
    @SerializedName("result")
    var result: ResultDto? = null
)

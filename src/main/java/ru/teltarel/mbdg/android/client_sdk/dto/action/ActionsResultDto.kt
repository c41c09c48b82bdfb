package ru.teltarel.mbdg.android.client_sdk.dto.action

import com.google.gson.annotations.SerializedName

/**
 * The answer of GET actions: its status block (read as error: the HTTP-like status as code and
 * the bank's code as message) and the actions.
 */
data class ActionsResultDto(
    @SerializedName("result") val error: ActionsStatusDto?,
    @SerializedName("data") val actions: List<ActionDto>?
)

data class ActionsStatusDto(
    @SerializedName("status") val code: Int?,
    @SerializedName("code") val message: String?
)

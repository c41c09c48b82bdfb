/*
 * Gson-mapped envelope that pairs a dialog chat list payload with a result status; each field
 * defaults to null when the JSON key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.dialog

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DialogChatListResultDto(
        @SerializedName("data")
        var data: DialogChatListDataDto? = null,

        @SerializedName("result")
        var result: ResultDto? = null
)

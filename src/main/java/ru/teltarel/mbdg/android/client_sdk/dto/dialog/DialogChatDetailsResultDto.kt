/*
 * Gson envelope pairing a page of chat details under the data key with a ResultDto under result.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.dialog

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DialogChatDetailsResultDto(
        @SerializedName("data")
        var data: DialogChatDetailsDataDto?,
        @SerializedName("result")
        var result: ResultDto?
)

/*
 * Gson model of one page of a chat's messages; page is a non-null Int, while nextPage and
 * nextMessageDate are nullable, so either may be missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.dialog

import com.google.gson.annotations.SerializedName

data class DialogChatDetailsDataDto(
        @SerializedName("chatId")
        var chatId: String?,
        @SerializedName("page")
        var page: Int,
        @SerializedName("nextPage")
        var nextPage: Int?,
        @SerializedName("nextMessageDate")
        var nextMessageDate: String?,
        @SerializedName("messages")
        var messages: List<DialogChatDetailsMessageDto>?
)

/*
 * Gson model wrapping the chat list, which stays null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.dialog

import com.google.gson.annotations.SerializedName

data class DialogChatListDataDto(
        @SerializedName("chatList")
        var chatList: List<DialogChatListChatDto>?
)

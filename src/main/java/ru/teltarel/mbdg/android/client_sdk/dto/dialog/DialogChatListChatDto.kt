/*
 * Gson model of one entry in the chat list; count is a non-null Int, so Gson leaves it 0 when the
 * key is missing, while every other field may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.dialog

import com.google.gson.annotations.SerializedName

data class DialogChatListChatDto(
        @SerializedName("count")
        var count: Int,
        @SerializedName("createDate")
        var createDate: String?,
        @SerializedName("issueId")
        var issueId: String?,
        @SerializedName("messageText")
        var messageText: String?,
        @SerializedName("operationType")
        var operationType: String?,
        @SerializedName("state")
        var state: String?,
        @SerializedName("title")
        var title: String?
)

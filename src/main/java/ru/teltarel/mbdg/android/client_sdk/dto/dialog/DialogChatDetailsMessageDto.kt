/*
 * Gson model of one chat message; every field is nullable, so a message may lack text, attachment
 * or author, and createDate and state stay raw strings.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.dialog

import com.google.gson.annotations.SerializedName

data class DialogChatDetailsMessageDto(
        @SerializedName("attachment")
        var attachment: DialogChatDetailsAttachmentDto?,
        @SerializedName("author")
        var author: String?,
        @SerializedName("createDate")
        var createDate: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("messageText")
        var messageText: String?,
        @SerializedName("state")
        var state: String?
)

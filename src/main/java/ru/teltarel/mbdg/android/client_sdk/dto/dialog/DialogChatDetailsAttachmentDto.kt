/*
 * Gson model of one chat message attachment, mapped key by key; size is a non-null Int, so Gson
 * leaves it 0 when the key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.dialog

import com.google.gson.annotations.SerializedName

data class DialogChatDetailsAttachmentDto(
        @SerializedName("contentType")
        var contentType: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("link")
        var link: DialogChatDetailsLinkDto?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("size")
        var size: Int
)

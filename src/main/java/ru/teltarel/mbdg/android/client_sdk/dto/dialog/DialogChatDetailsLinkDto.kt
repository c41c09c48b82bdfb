/*
 * Gson model of the link carried by a chat attachment, held as nullable href, method and rel
 * strings.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.dialog

import com.google.gson.annotations.SerializedName

data class DialogChatDetailsLinkDto(
        @SerializedName("href")
        var href: String?,
        @SerializedName("method")
        var method: String?,
        @SerializedName("rel")
        var rel: String?
)

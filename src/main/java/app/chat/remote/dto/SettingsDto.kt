/*
 * Chat server endpoints as sent by the server. Three JSON keys drop the "Url" suffix that the
 * property names carry. Every field is nullable and stays null when its key is absent.
 */
package app.chat.remote.dto

import com.google.gson.annotations.SerializedName

data class SettingsDto(

    @SerializedName("authenticationEndpoint")
    var authenticationEndpointUrl: String? = null,

    @SerializedName("httpServerEndpoint")
    var httpServerEndpointUrl: String? = null,

    @SerializedName("wsServerEndpoint")
    var webSocketServerEndpointUrl: String? = null,

    @SerializedName("downloadAttachmentUrl")
    var downloadAttachmentUrl: String? = null,

    @SerializedName("uploadAttachmentUrl")
    var uploadAttachmentUrl: String? = null
)

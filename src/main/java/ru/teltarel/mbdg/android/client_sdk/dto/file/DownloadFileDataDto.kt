/*
 * Gson maps the JSON keys id, name, content, contentType and size onto one file record.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.file

import com.google.gson.annotations.SerializedName

/**
 * Size arrives as a String and is never parsed here.
 */
data class DownloadFileDataDto (
        @SerializedName("id")
        var id: String?,

        @SerializedName("name")
        var name: String?,

        @SerializedName("content")
        var content: String?,

        @SerializedName("contentType")
        var contentType: String?,

        @SerializedName("size")
        var size: String?
)

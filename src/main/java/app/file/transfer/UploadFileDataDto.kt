/*
 * Gson request body for an upload, with each field serialized under its own name; description and
 * size may be null.
 */
package app.file.transfer

import com.google.gson.annotations.SerializedName

data class UploadFileDataDto(
    @SerializedName("name")
    val name: String,

    @SerializedName("content")
    val content: String,

    @SerializedName("contentType")
    val contentType: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("size")
    val size: Int?
)

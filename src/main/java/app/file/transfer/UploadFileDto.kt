/*
 * Gson model for an uploaded file's id, which stays null if absent.
 */
package app.file.transfer

import com.google.gson.annotations.SerializedName

data class UploadFileDto(
    @SerializedName("id")
	var id: String?
)

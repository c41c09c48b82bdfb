/*
 * Gson body for the identification-data POST, holding scan fields and image attachments under
 * their SerializedName keys.
 */
package app.identification.dto

import com.google.gson.annotations.SerializedName

data class IdentificationDataRequestDto(
    @SerializedName("scanData")
    val scanData: List<ScanDataDto>,
    @SerializedName("attachment")
    val attachment: List<ImageDataDto>
)

/*
 * One attachment entry in the identification-data body. Its name is required, while its value and
 * acceptance flag may be null.
 */
package app.identification.dto

import com.google.gson.annotations.SerializedName

data class ImageDataDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String?,
    @SerializedName("isAccepted")
    val isAccepted: Boolean?
)

/*
 * Document details parsed from a response's data by Gson. Every field is nullable, so readers must
 * check each one.
 */
package app.identification.dto

import com.google.gson.annotations.SerializedName

data class IdentificationDto(
    @SerializedName("documentId")
    var documentId: String? = null,
    @SerializedName("timestamp")
    var timestamp: String? = null,
    @SerializedName("state")
    var state: String? = null
)

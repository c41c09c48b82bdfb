/*
 * Gson-mapped response carrying error fields, the "error" key as isError, and an optional
 * TemplateDataModel under "data".
 */
package app.template.data

import com.google.gson.annotations.SerializedName

data class TemplateResultErrorModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("error")
    val isError: Boolean,
    @SerializedName("data")
    val data: TemplateDataModel?
)

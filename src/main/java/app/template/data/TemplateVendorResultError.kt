/*
 * Same response shape as TemplateResultErrorModel, except "data" is parsed into TemplateVendorData
 * with its vendor input fields.
 */
package app.template.data

import com.google.gson.annotations.SerializedName

data class TemplateVendorResultError(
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
    val data: TemplateVendorData?
)

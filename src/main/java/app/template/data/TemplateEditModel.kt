/*
 * Gson-mapped template edit body, where the JSON "name" key fills templateName.
 */
package app.template.data

import com.google.gson.annotations.SerializedName

data class TemplateEditModel(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("operationType")
    val operationType: TemplateOperationType,
    @SerializedName("name")
    val templateName: String?,
    @SerializedName("details")
    val details: List<TemplateEditDetailModel>?
)

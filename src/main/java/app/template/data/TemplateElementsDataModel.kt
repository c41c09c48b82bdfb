/*
 * Gson-mapped template whose details is one TemplateElementsModel object, not a list as in
 * TemplateDataModel.
 */
package app.template.data

import com.google.gson.annotations.SerializedName

data class TemplateElementsDataModel(
    @SerializedName("templateId")
    val templateId: String,
    @SerializedName("templateName")
    val templateName: String,
    @SerializedName("operationType")
    val operationType: TemplateOperationType,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("createDate")
    val createDate: String?,
    @SerializedName("updateDate")
    val updateDate: String?,
    @SerializedName("details")
    val details: TemplateElementsModel?,
)

/*
 * Gson-mapped payment details; the JSON keys "payer" and "payee" fill source and target.
 */
package app.template.data

import com.google.gson.annotations.SerializedName

data class TemplateElementsModel(
    @SerializedName("payType")
    val payType: String?,
    @SerializedName("payer")
    val source: PayerInfo,
    @SerializedName("payee")
    val target: PayeeInfo,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("amount")
    val amount: String?
)

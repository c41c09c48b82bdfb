package app.template.request

import android.os.Parcelable
import app.template.data.TemplateOperationType
import app.template.data.TemplateEditDetailModel
import kotlinx.android.parcel.Parcelize

/** A template to save from a payment: its operation type, its name (none until the user gives one) and its fields. */
@Parcelize
data class TemplateDataPaymentModel(
    val operationType: TemplateOperationType,
    val templateName: String?,
    val details: List<TemplateEditDetailModel>
) : Parcelable

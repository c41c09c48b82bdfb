/*
 * Holds a saved template's id, name, operation type, optional icon, dates and detail list, and
 * writes them into an Android Parcel by hand. writeToParcel and Creator.createFromParcel must
 * agree on order: six strings, an int flag, then for a non-null list its size and each
 * TemplateDetailModel as written by that class.
 */
package app.template.data

import android.os.Parcel
import android.os.Parcelable

data class TemplateDataModel(
    val templateId: String,
    val templateName: String,
    val operationType: TemplateOperationType,
    val icon: String?,
    val createDate: String?,
    val updateDate:String?,
    val details: List<TemplateDetailModel>?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.templateId)
        parcel.writeString(this.templateName)
        parcel.writeString(this.operationType.name)
        parcel.writeString(this.icon)
        parcel.writeString(this.createDate)
        parcel.writeString(this.updateDate)
        // Presence flag, then the size and the items of the details list
        if(this.details != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.details.size)
            this.details.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TemplateDataModel> {
        override fun createFromParcel(parcel: Parcel): TemplateDataModel {
            // readString()!! throws if this slot holds null; writeToParcel fills it from the
            // non-null id and name, so parcels written here always have a string.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            // The enum is parcelled by constant name. valueOf throws IllegalArgumentException if
            // the name is not an TemplateOperationType constant.
            val op_type = TemplateOperationType.valueOf(parcel.readString()!!)
            val icon = parcel.readString()
            val cd = parcel.readString()
            val ud = parcel.readString()
            val details = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Each item is read through TemplateDetailModel.CREATOR, which takes exactly the
                // fields its writeToParcel wrote; a size of 0 yields an empty, non-null list.
                Array(size) { TemplateDetailModel.CREATOR.createFromParcel(parcel) }.toMutableList()
            } else {
                null
            }
            return TemplateDataModel(
                templateId = id,
                templateName = name,
                operationType = op_type,
                icon = icon,
                createDate = cd,
                updateDate = ud,
                details = details
            )
        }

        override fun newArray(size: Int): Array<TemplateDataModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * The Android framework looks up this static CREATOR field to rebuild instances.
         */
        @JvmField val CREATOR: Parcelable.Creator<TemplateDataModel> = Creator()
    }
}

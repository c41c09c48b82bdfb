/*
 * One detail entry of a template, parcelled field by field; Creator reads in the same order as
 * writeToParcel writes, so reordering either side shifts every later field.
 */
package app.template.data

import android.os.Parcel
import android.os.Parcelable

data class TemplateDetailModel(
    val type: String?,
    val description: String?,
    val editable: Boolean,
    val name: String?,
    val value: String?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.type)
        parcel.writeString(this.description)
        // The flag goes as an int, and the reader takes any non-zero int as true.
        parcel.writeInt(if(this.editable) 1 else 0)
        parcel.writeString(this.name)
        parcel.writeString(this.value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TemplateDetailModel> {
        override fun createFromParcel(parcel: Parcel): TemplateDetailModel {
            return TemplateDetailModel(
                type = parcel.readString(),
                description = parcel.readString(),
                editable = parcel.readInt() != 0,
                name = parcel.readString(),
                value = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TemplateDetailModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TemplateDetailModel> = Creator()
    }
}

/*
 * A name/value pair that Gson maps by the "name" and "value" keys and that also passes through a
 * Parcel as two strings in that order.
 */
package app.template.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateEditDetailModel(
    @SerializedName("name")
    val name: String?,
    @SerializedName("value")
    val value: String?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TemplateEditDetailModel> {
        override fun createFromParcel(parcel: Parcel): TemplateEditDetailModel {
            // Both fields are nullable, so a null written by writeToParcel reads back as null.
            return TemplateEditDetailModel(
                name = parcel.readString(),
                value = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<TemplateEditDetailModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TemplateEditDetailModel> = Creator()
    }
}

/*
 * Carries a picked contact's value and optional name as a Parcelable, so it can be passed through
 * an Intent or Bundle and rebuilt by CREATOR.
 */
package app.autopay.contact

import android.os.Parcel
import android.os.Parcelable

data class SelectContactModel(
    val value: String?,
    val name: String? = null,
) : Parcelable {

    /**
     * Reads value and then name, the same order writeToParcel writes them; reordering either side
     * would swap the two fields on restore.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    override fun toString() = "MobileAutoPaySelectContactModel(value=$value, name=$name)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectContactModel> {
            override fun createFromParcel(parcel: Parcel) = SelectContactModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SelectContactModel>(size)
        }
    }
}

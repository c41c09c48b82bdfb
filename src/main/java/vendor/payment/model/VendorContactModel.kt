/*
 * Sends one contact entry through Android parcels. writeToParcel writes step, the index flag and
 * index, value and name in a fixed order, and ContactModelCreator, published as CREATOR, reads
 * them back in that same order, so both sides must change together.
 */
package vendor.payment.model

import android.os.Parcel
import android.os.Parcelable

data class VendorContactModel (

    val step: String? = null,

    val index: Int? = null,

    val value: String?,

    val name: String? = null

    ) : Parcelable {

    class ContactModelCreator : Parcelable.Creator<VendorContactModel> {

        override fun createFromParcel(parcel: Parcel) = VendorContactModel(
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<VendorContactModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(step)
        // presence flag followed by the value when index is set
        if (index != null) {
            parcel.writeInt(1)
            parcel.writeInt(index)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(value)

        parcel.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR  = ContactModelCreator()

    }
}

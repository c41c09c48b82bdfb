/*
 * Card requisites value (CVV, full card number, holder name) that can travel through a Parcel;
 * writeToParcel and CREATOR must keep the same three-string order.
 */
package belbetia.model

import android.os.Parcel
import android.os.Parcelable

data class BelbeTia(
  val cvv: String,
  val fullCardNumber: String,
  val cardHolder: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(cvv)
            writeString(fullCardNumber)
            writeString(cardHolder)
        }
    }

    companion object CREATOR: Parcelable.Creator<BelbeTia>{
        /**
         * Reads the strings in the order writeToParcel wrote them; any null string throws
         * NullPointerException through !!.
         */
        override fun createFromParcel(parcel: Parcel) =
            BelbeTia(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<BelbeTia?>(size)
    }
}

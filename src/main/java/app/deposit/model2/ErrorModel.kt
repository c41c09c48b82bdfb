/*
 * Packs an error message, and whether it concerns the account, into a Parcel, keeping the
 * message's spans via TextUtils.
 */
package app.deposit.model2

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class ErrorModel(
    val message: CharSequence,
    val isAccount: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(message, parcel, 0)
        // The Boolean is stored as 1 or 0. createFromParcel treats any nonzero int as true and
        // must read in this same order.
        parcel.writeInt(if (isAccount) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorModel> {
        override fun createFromParcel(parcel: Parcel): ErrorModel {
            return ErrorModel(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ErrorModel?> {
            return arrayOfNulls(size)
        }
    }

}

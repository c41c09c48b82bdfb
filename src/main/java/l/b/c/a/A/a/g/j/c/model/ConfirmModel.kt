/*
 * Carries the values shown on a confirmation screen and writes them to an Android Parcel.
 * ConfirmModelCreator, exposed as CREATOR, rebuilds an instance by reading the fields back in the
 * same order they were written.
 */
package l.b.c.a.A.a.g.j.c.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class ConfirmModel(
    val sourceAmount: String,
    val sourceName: String?,
    val phone: String?,
    val fullName: String?,
    val bankName: String?,
    val bankLogo: String?,
    val comment: CharSequence?,
    val amount: String,
    val commission: String?,
    val confirmTitle: String,
    val isHomeBank: Boolean
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Field order here must match createFromParcel exactly; comment goes through TextUtils so
     * CharSequence styling survives, and the Boolean is stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceAmount)
        parcel.writeString(sourceName)
        parcel.writeString(phone)
        parcel.writeString(fullName)
        parcel.writeString(bankName)
        parcel.writeString(bankLogo)
        TextUtils.writeToParcel(comment, parcel, 0)
        parcel.writeString(amount)
        parcel.writeString(commission)
        parcel.writeString(confirmTitle)
        parcel.writeInt(if (isHomeBank) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = ConfirmModelCreator()
    }

    class ConfirmModelCreator : Parcelable.Creator<ConfirmModel> {

        /**
         * Reads in write order; the !! on sourceAmount, amount and confirmTitle throws if the
         * parcel holds null there, and any nonzero int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): ConfirmModel {
            return ConfirmModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ConfirmModel?> = arrayOfNulls(size)
    }
}

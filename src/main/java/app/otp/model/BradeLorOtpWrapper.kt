/*
 * Carries the arguments of the OTP confirmation step and makes them Parcelable by hand.
 * writeToParcel writes the four strings in declaration order and then the nested data, and
 * createFromParcel reads them back in that same order, so the two must change together.
 */
package app.otp.model

import android.os.Parcel
import android.os.Parcelable

import finance.pin.repository.data.ChangeCardPinData

data class BradeLorOtpWrapper(
    val idempotenceKey: String,
    val cardId: String,
    val documentId: String,
    val pin: String,
    val data: ChangeCardPinData
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BradeLorOtpWrapper> {
        /**
         * Each string read is asserted non-null, so a parcel holding a null string there throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): BradeLorOtpWrapper =
            BradeLorOtpWrapper(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ChangeCardPinData.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<BradeLorOtpWrapper?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idempotenceKey)
        parcel.writeString(cardId)
        parcel.writeString(documentId)
        parcel.writeString(pin)
        data.writeToParcel(parcel, 0)
    }

}

package finance.pin.repository.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A started PIN change as the bank answers it: the result code, the change's document and the SMS
 * code sent for it (its id, method, the phone it went to and how many seconds it is valid).
 */
data class ChangeCardPinData(
    val code: String,
    val documentId: String?,
    val otpId: String,
    val otpMethod: String,
    val otpCode: String?,
    val phone: String?,
    val timeout: Int
) : Parcelable {

    /** The countdown before a new code may be asked for starts at the code's validity... */
    val countdownStart: Int
        get() = timeout

    /** ...and goes down a second at a time. */
    val countdownStep: Int
        get() = 1

    /** The line under the code input: the phone the code went to. */
    val subtitle: String?
        get() = phone

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(documentId)
        parcel.writeString(otpId)
        parcel.writeString(otpMethod)
        parcel.writeString(otpCode)
        parcel.writeString(phone)
        parcel.writeInt(timeout)
    }

    companion object CREATOR : Parcelable.Creator<ChangeCardPinData> {
        override fun createFromParcel(parcel: Parcel): ChangeCardPinData = ChangeCardPinData(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ChangeCardPinData?> = arrayOfNulls(size)
    }
}

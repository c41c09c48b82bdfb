/*
 * Parcelable carrier of the OTP authorization and payment details handed to the OTP screen in its
 * arguments.
 */
package fenbevik.otp.flow.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class FenbeVikOtpDataModel(
    val authorizationId: String,
    val createTime: String,
    val timeout: Int,
    val phone: String?,
    val password: String?,
    val paymentId: String,
    val amount: BigDecimal,
    val currency: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match the reads in createFromParcel exactly; amount goes through Java
     * serialization.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(authorizationId)
        writeString(createTime)
        writeInt(timeout)
        writeString(phone)
        writeString(password)
        writeString(paymentId)
        writeSerializable(amount)
        writeString(currency)
    }

    class OtpDataModelCreator : Parcelable.Creator<FenbeVikOtpDataModel> {

        /**
         * Reads in write order; the !! on authorizationId, createTime and paymentId throws if a
         * null string comes back.
         */
        override fun createFromParcel(parcel: Parcel): FenbeVikOtpDataModel = FenbeVikOtpDataModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<FenbeVikOtpDataModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FenbeVikOtpDataModel> = OtpDataModelCreator()
    }
}

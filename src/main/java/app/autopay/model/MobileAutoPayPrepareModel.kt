/*
 * Carries a currency, an optional amount and optional product, card and phone identifiers as a
 * Parcelable. writeToParcel and the Parcel constructor keep the same field order, and CREATOR
 * rebuilds instances through that constructor.
 */
package app.autopay.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class MobileAutoPayPrepareModel(
    val currency: String,
    val amount: BigDecimal?,
    val productId: String?,
    val cardId: String?,
    val phoneNumber: String?,
) : Parcelable {

    /**
     * Currency must be present because !! throws on null. Amount travels through Java
     * serialization, and a null amount written by writeSerializable comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeSerializable(amount)
        parcel.writeString(productId)
        parcel.writeString(cardId)
        parcel.writeString(phoneNumber)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MobileAutoPayPrepareModel> {
            override fun createFromParcel(parcel: Parcel) = MobileAutoPayPrepareModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MobileAutoPayPrepareModel>(size)
        }
    }
}

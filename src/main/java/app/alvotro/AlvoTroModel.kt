/*
 * Carries the text and optional card details for a result screen across a Parcel. writeToParcel
 * and the creator must keep exactly the same field order, because fields are read back by
 * position, not by name.
 */
package app.alvotro

import android.os.Parcel
import android.os.Parcelable
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

data class AlvoTroModel(
        val title: String,
        val message: String,
        val cardNumber: String?,
        val expirationDate: String?,
        val paymentSystem: PaymentSystem?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(cardNumber)
        dest.writeString(expirationDate)
        // A presence flag comes before the optional payment system, so null writes only 0 and
        // nothing more.
        dest.writeInt(if (paymentSystem != null) 1 else 0)
        paymentSystem?.run { dest.writeString(name) }
    }

    class AlvoTroModelCreator : Parcelable.Creator<AlvoTroModel> {
        override fun newArray(size: Int): Array<AlvoTroModel?> = arrayOfNulls(size)

        /**
         * Reads in write order; a nonzero flag means a name follows and is restored through
         * valueOf.
         */
        override fun createFromParcel(parcel: Parcel): AlvoTroModel = AlvoTroModel(
                title = parcel.readString(),
                message = parcel.readString(),
                cardNumber = parcel.readString(),
                expirationDate = parcel.readString(),
                paymentSystem = if (parcel.readInt() != 0) PaymentSystem.valueOf(parcel.readString()) else null
        )
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AlvoTroModel> = AlvoTroModelCreator()
    }
}

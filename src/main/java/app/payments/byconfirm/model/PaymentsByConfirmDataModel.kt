/*
 * Carries a payment id, amount, issuer fee and currency between Android components as a
 * Parcelable. writeToParcel and createFromParcel must handle the fields in the same order, so
 * adding a field means changing both.
 */
package app.payments.byconfirm.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class PaymentsByConfirmDataModel(
    val paymentId: String,
    val amount: BigDecimal,
    val issuerFee: BigDecimal,
    val currency: String
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentId)
        // BigDecimal goes through Serializable, which keeps both its value and its scale.
        parcel.writeSerializable(amount)
        parcel.writeSerializable(issuerFee)
        parcel.writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PaymentsByConfirmDataModel> {
        override fun createFromParcel(parcel: Parcel): PaymentsByConfirmDataModel {
            return PaymentsByConfirmDataModel(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out PaymentsByConfirmDataModel?> {
            return arrayOfNulls<PaymentsByConfirmDataModel?>(size)
        }
    }
}

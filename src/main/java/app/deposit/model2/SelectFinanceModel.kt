/*
 * Carries a chosen finance product's id, numeric value and display texts through a Parcel.
 * writeToParcel and CREATOR handle the same four fields in the same order.
 */
package app.deposit.model2

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.math.BigDecimal

data class SelectFinanceModel(
    val productId: String,
    val value: BigDecimal,
    val amount: CharSequence,
    val name: CharSequence?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeSerializable(value)
        TextUtils.writeToParcel(amount, parcel, 0)
        // name may be null. TextUtils writes a null marker and CHAR_SEQUENCE_CREATOR returns null
        // for it, so the nullable type survives the round trip.
        TextUtils.writeToParcel(name, parcel, 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SelectFinanceModel> {
        override fun createFromParcel(parcel: Parcel): SelectFinanceModel {
            return SelectFinanceModel(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SelectFinanceModel?> {
            return arrayOfNulls(size)
        }
    }
}

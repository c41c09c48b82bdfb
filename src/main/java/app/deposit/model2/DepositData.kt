/*
 * Holds deposit identifiers, codes, currency, term, sum limits, title, rate and a date text, and
 * flattens them into a Parcel so they can pass between Android components. writeToParcel and
 * CREATOR must agree field for field on order and type, or reads shift onto the wrong data.
 */
package app.deposit.model2

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.math.BigDecimal

data class DepositData(
    val issueId: String,
    val depositCode: List<String>,
    val currency: String,
    val termId: String,
    val minSum: BigDecimal,
    val maxSum: BigDecimal,
    val title: String,
    val rate: BigDecimal,
    val date: CharSequence
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(issueId)
        parcel.writeStringList(depositCode)
        parcel.writeString(currency)
        parcel.writeString(termId)
        // BigDecimal goes through Java serialization, which keeps its scale exactly.
        // createFromParcel casts it back, so writing a different type here would throw
        // ClassCastException on read.
        parcel.writeSerializable(minSum)
        parcel.writeSerializable(maxSum)
        parcel.writeString(title)
        parcel.writeSerializable(rate)
        TextUtils.writeToParcel(date, parcel, 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DepositData> {
        override fun createFromParcel(parcel: Parcel): DepositData {
            // Each !! throws NullPointerException if a string or the list was written as null.
            return DepositData(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DepositData?> {
            return arrayOfNulls(size)
        }
    }
}

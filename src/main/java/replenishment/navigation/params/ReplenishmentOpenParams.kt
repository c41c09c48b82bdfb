/*
 * Carries the arguments that open the replenishment screen and implements Parcelable by hand so
 * they fit in a Bundle. writeToParcel writes ten values in fixed order, and the nested creator,
 * published as CREATOR, reads them back in that same order, so adding or reordering a field means
 * changing both sides together.
 */
package replenishment.navigation.params

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import replenishment.credit.model.PayType
import ru.teltarel.mbdg.android.datasource.models.FinanceType

data class ReplenishmentOpenParams(
    val productId: String,
    val type: FinanceType,
    val payeeName: String,
    val payeeNameToDisplay: String,
    val payeeAccountNumber: String,
    val payType: PayType,
    val directDebitEnabled: Boolean,
    val repaymentAccountId: String?,
    val schedulePaymentAmount: BigDecimal,
    val currency: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        // Enums travel by name and are rebuilt with valueOf, which throws IllegalArgumentException
        // for a name the reader does not know.
        parcel.writeString(type.name)
        parcel.writeString(payeeName)
        parcel.writeString(payeeNameToDisplay)
        parcel.writeString(payeeAccountNumber)
        parcel.writeString(payType.name)
        // True is written as 1 and false as 0; reading treats any non-zero int as true.
        parcel.writeInt(if (directDebitEnabled) 1 else 0)
        parcel.writeString(repaymentAccountId)
        parcel.writeSerializable(schedulePaymentAmount)
        parcel.writeString(currency)
    }

    // Reads the fields back in the order written by writeToParcel
    class ReplenishmentOpenParamsCreator : Parcelable.Creator<ReplenishmentOpenParams> {
        /**
         * Every string except repaymentAccountId is asserted with !!, so a null read there throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ReplenishmentOpenParams =
            ReplenishmentOpenParams(
                parcel.readString()!!,
                FinanceType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                PayType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<ReplenishmentOpenParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplenishmentOpenParams> =
            ReplenishmentOpenParamsCreator()
    }
}

/*
 * Carries a product id, an optional debit account id and a DirectDebitState across a Parcel,
 * written and read by hand.
 */
package l.b.c.a.A.a.f.d.d.directdebit.params

import android.os.Parcel
import android.os.Parcelable

/*
@param productId - номер продукта
 */
data class DirectDebitActionsOpenParams(
    val productId: String,
    val debitAccountId: String?,
    val state: DirectDebitState
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel. The state travels as its
     * enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(debitAccountId)
        parcel.writeString(state.name)
    }

    companion object {

        /**
         * Exposed as a static field so the Parcelable machinery can find the creator.
         */
        @JvmField
        public val CREATOR = ParamsCreator()

        class ParamsCreator : Parcelable.Creator<DirectDebitActionsOpenParams> {
            // A null product id or state name fails on !!, and a name that is no longer in
            // DirectDebitState makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel) =
                DirectDebitActionsOpenParams(
                    parcel.readString()!!,
                    parcel.readString(),
                    DirectDebitState.valueOf(parcel.readString()!!),
                )

            override fun newArray(size: Int): Array<DirectDebitActionsOpenParams?> =
                arrayOfNulls(size)
        }
    }
}

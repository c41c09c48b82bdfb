/*
 * Holds the ready-made texts and the repeat flag for a payment confirmation screen as a
 * Parcelable. Each CharSequence goes through TextUtils, so styled text keeps its parcelable spans
 * across the parcel. Two fields may be null. The reader must consume the ten texts and then the
 * flag in exactly the order the writer emits them.
 */
package app.payments.byconfirm.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class PaymentsByConfirmOpeningModel(
    val title: CharSequence,
    val accountBalanceText: CharSequence,
    val accountName: CharSequence?,
    val fromTitle: CharSequence,
    val fromInfo: CharSequence,
    val description: CharSequence,
    val amountText: CharSequence,
    val issuerFeeText: CharSequence,
    val sendButtonText: CharSequence,
    val errorInfo: CharSequence?,
    val isNeedRepeat: Boolean
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // TextUtils.writeToParcel also handles null, which accountName and errorInfo rely on.
        TextUtils.writeToParcel(title, parcel, 0)
        TextUtils.writeToParcel(accountBalanceText, parcel, 0)
        TextUtils.writeToParcel(accountName, parcel, 0)
        TextUtils.writeToParcel(fromTitle, parcel, 0)
        TextUtils.writeToParcel(fromInfo, parcel, 0)
        TextUtils.writeToParcel(description, parcel, 0)
        TextUtils.writeToParcel(amountText, parcel, 0)
        TextUtils.writeToParcel(issuerFeeText, parcel, 0)
        TextUtils.writeToParcel(sendButtonText, parcel, 0)
        TextUtils.writeToParcel(errorInfo, parcel, 0)
        // Parcel has no boolean write here, so true is stored as 1 and false as 0, and the reader
        // treats any non-zero value as true.
        parcel.writeInt(if (isNeedRepeat) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PaymentsByConfirmOpeningModel> {
        override fun createFromParcel(parcel: Parcel): PaymentsByConfirmOpeningModel {
            return PaymentsByConfirmOpeningModel(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<out PaymentsByConfirmOpeningModel?> {
            // Returns an array of nulls of the requested size for the platform to fill.
            return arrayOfNulls<PaymentsByConfirmOpeningModel?>(size)
        }
    }
}

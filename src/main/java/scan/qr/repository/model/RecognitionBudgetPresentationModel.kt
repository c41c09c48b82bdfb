/*
 * Parcelable presentation form of a budget payment, with the amount held as a String and the
 * nested parts as presentation Parcelables. writeToParcel and createFromParcel share one ordered
 * layout: amount, flag plus index, currency, flag plus payee, flag plus payer, purpose, then uin.
 * Nested objects are written inline through their own writeToParcel and read through their CREATOR
 * companions, so this layout also depends on the field order inside all three nested classes.
 */
package scan.qr.repository.model

import android.os.Parcel
import android.os.Parcelable

data class RecognitionBudgetPresentationModel(val amount: String?,
                                              val budgetIndex: RecognitionBudgetIndexPresentation?,
                                              val currency: String?,
                                              val payee: RecognitionBudgetPayeePresentation?,
                                              val payer: RecognitionBudgetPayerPresentation?,
                                              val purpose: String?,
                                              val uin: String?) : Parcelable {

    override fun describeContents() = 0

    // Nested values are preceded by a flag: 1 when present, 0 when null
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        // Example: with budgetIndex null and payee present, the parcel holds amount, 0, currency,
        // 1, the five payee strings, then the payer flag. No index strings are written, so the
        // reader must not read any.
        if (budgetIndex != null) {
            dest.writeInt(1)
            // Passes 0 instead of forwarding flags; the nested writers ignore flags in any case.
            budgetIndex.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(currency)
        if (payee != null) {
            dest.writeInt(1)
            payee.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (payer != null) {
            dest.writeInt(1)
            payer.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(purpose)
        dest.writeString(uin)
    }

    companion object CREATOR : Parcelable.Creator<RecognitionBudgetPresentationModel> {
        override fun createFromParcel(parcel: Parcel): RecognitionBudgetPresentationModel {
            // Named arguments are evaluated in source order, which keeps each readInt paired with
            // the flag written for the same field. Any nonzero flag counts as present.
            return RecognitionBudgetPresentationModel(
                    amount = parcel.readString(),
                    budgetIndex = if (parcel.readInt() != 0) RecognitionBudgetIndexPresentation.createFromParcel(parcel) else null,
                    currency = parcel.readString(),
                    payee = if (parcel.readInt() != 0) RecognitionBudgetPayeePresentation.createFromParcel(parcel) else null,
                    payer = if (parcel.readInt() != 0) RecognitionBudgetPayerPresentation.createFromParcel(parcel) else null,
                    purpose = parcel.readString(),
                    uin = parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<RecognitionBudgetPresentationModel?> {
            return arrayOfNulls(size)
        }
    }
}

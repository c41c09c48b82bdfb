/*
 * Parcelable form of a budget payer that carries a single nullable payerInn string. It is written
 * as one string and read back as one. RecognitionBudgetPresentationModel embeds it inline after a
 * presence flag.
 */
package scan.qr.repository.model

import android.os.Parcel
import android.os.Parcelable

data class RecognitionBudgetPayerPresentation(val payerInn: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(payerInn)
    }

    companion object CREATOR : Parcelable.Creator<RecognitionBudgetPayerPresentation> {
        override fun createFromParcel(parcel: Parcel): RecognitionBudgetPayerPresentation {
            // A null payerInn written by writeToParcel comes back as null here.
            return RecognitionBudgetPayerPresentation(parcel.readString())
        }

        override fun newArray(size: Int): Array<RecognitionBudgetPayerPresentation?> {
            return arrayOfNulls(size)
        }
    }
}

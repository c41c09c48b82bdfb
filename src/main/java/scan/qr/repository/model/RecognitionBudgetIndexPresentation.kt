/*
 * Parcelable copy of the budget tax-index fields, for passing between Android components.
 * writeToParcel writes the eight nullable strings in declaration order, and CREATOR reads them
 * back in that same order, so the two lists must always change together. A null field survives the
 * round trip because Parcel writes and reads null strings.
 */
package scan.qr.repository.model

import android.os.Parcel
import android.os.Parcelable

data class RecognitionBudgetIndexPresentation(val taxDocDate: String?,
                                              val taxDocNumber: String?,
                                              val taxDocType: String?,
                                              val taxKbk: String?,
                                              val taxOktmo: String?,
                                              val taxPayerStatus: String?,
                                              val taxPaymentReason: String?,
                                              val taxPeriod: String?) : Parcelable {

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * flags is ignored. Adding, removing or reordering a write here without the same change in
     * createFromParcel shifts every later value into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(taxDocDate)
        dest.writeString(taxDocNumber)
        dest.writeString(taxDocType)
        dest.writeString(taxKbk)
        dest.writeString(taxOktmo)
        dest.writeString(taxPayerStatus)
        dest.writeString(taxPaymentReason)
        dest.writeString(taxPeriod)
    }

    /**
     * The companion is named CREATOR so the class exposes the static CREATOR field Android looks
     * up when unparcelling. RecognitionBudgetPresentationModel also calls createFromParcel
     * directly.
     */
    companion object CREATOR : Parcelable.Creator<RecognitionBudgetIndexPresentation> {
        override fun createFromParcel(parcel: Parcel): RecognitionBudgetIndexPresentation {
            // The positional arguments follow the write order, from taxDocDate first to taxPeriod
            // last.
            return RecognitionBudgetIndexPresentation(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString())
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<RecognitionBudgetIndexPresentation?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Parcelable form of a budget payee: account number, bank BIC, INN, KPP and name, all nullable
 * strings. writeToParcel and CREATOR use the same fixed order of five strings.
 * RecognitionBudgetPresentationModel writes this class inline and reads it back through CREATOR,
 * so changing this order changes that class's layout as well.
 */
package scan.qr.repository.model

import android.os.Parcel
import android.os.Parcelable

data class RecognitionBudgetPayeePresentation(val payeeAccNumber: String?,
                                              val payeeBankBic: String?,
                                              val payeeInn: String?,
                                              val payeeKpp: String?,
                                              val payeeName: String?) : Parcelable {

    override fun describeContents() = 0

    /**
     * flags is ignored. The order here must match the constructor arguments in createFromParcel,
     * and null values round-trip as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(payeeAccNumber)
        dest.writeString(payeeBankBic)
        dest.writeString(payeeInn)
        dest.writeString(payeeKpp)
        dest.writeString(payeeName)
    }

    companion object CREATOR : Parcelable.Creator<RecognitionBudgetPayeePresentation> {
        override fun createFromParcel(parcel: Parcel): RecognitionBudgetPayeePresentation {
            // Reads the five strings positionally: payeeAccNumber, payeeBankBic, payeeInn,
            // payeeKpp, then payeeName.
            return RecognitionBudgetPayeePresentation(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RecognitionBudgetPayeePresentation?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * A Parcelable bundle of an invoice id, a step name and an update body. The two strings are
 * written first, then the body writes its own fields inline. The parcel constructor reads in that
 * exact order and hands the body to its CREATOR.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable

data class VendorPreviousInvoiceDataModel(
    val invoiceId: String,
    val stepName: String,
    val body: VendorUpdateInvoiceBodyModel
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        VendorUpdateInvoiceBodyModel.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceId)
        parcel.writeString(stepName)
        // The body is appended with no presence flag, so the reader always expects one to follow
        // the two strings.
        body.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<VendorPreviousInvoiceDataModel> {
        override fun createFromParcel(parcel: Parcel): VendorPreviousInvoiceDataModel {
            return VendorPreviousInvoiceDataModel(parcel)
        }

        override fun newArray(size: Int): Array<VendorPreviousInvoiceDataModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * A Parcelable code/value pair forming one entry of an update body's parameter list, written and
 * read as code then value.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable

data class VendorUpdateInvoiceBodyItemModel(
    val code: String,
    val value: String
) : Parcelable {
    /**
     * Both reads assert non-null, so a null string in the parcel makes construction throw rather
     * than produce a null field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<VendorUpdateInvoiceBodyItemModel> {
        override fun createFromParcel(parcel: Parcel): VendorUpdateInvoiceBodyItemModel {
            return VendorUpdateInvoiceBodyItemModel(parcel)
        }

        override fun newArray(size: Int): Array<VendorUpdateInvoiceBodyItemModel?> {
            return arrayOfNulls(size)
        }
    }
}

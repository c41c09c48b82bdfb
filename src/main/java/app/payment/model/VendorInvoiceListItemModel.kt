/*
 * A Parcelable key/value pair used as one element of the invoice list dictionary. It writes the
 * key and then the value, and reads them back in that same order.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable

data class VendorInvoiceListItemModel(
    val key: String,
    val value: String
) : Parcelable {
    /**
     * Both reads use !!, so a null string at either position makes reading throw
     * NullPointerException.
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
        parcel.writeString(key)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<VendorInvoiceListItemModel> {
        override fun createFromParcel(parcel: Parcel): VendorInvoiceListItemModel {
            return VendorInvoiceListItemModel(parcel)
        }

        override fun newArray(size: Int): Array<VendorInvoiceListItemModel?> {
            return arrayOfNulls(size)
        }
    }
}

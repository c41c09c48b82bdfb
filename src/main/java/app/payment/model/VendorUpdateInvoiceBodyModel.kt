/*
 * A Parcelable wrapper for a mutable list of code/value parameters. writeToParcel emits the list
 * size and then each item through the item's own writer. The parcel constructor reads the size and
 * calls the item CREATOR that many times, so both sides must keep the same layout.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable

data class VendorUpdateInvoiceBodyModel(val paramValues: MutableList<VendorUpdateInvoiceBodyItemModel>) : Parcelable {
    /**
     * There is no null flag, since the list is non-null. A stored size of 0 gives an empty
     * ArrayList, and a size of 2 reads two items.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            val items = ArrayList<VendorUpdateInvoiceBodyItemModel>(size)
            repeat(size) {
                items.add(VendorUpdateInvoiceBodyItemModel.CREATOR.createFromParcel(parcel))
            }
            items
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paramValues.size)
        for (item in paramValues) {
            item.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VendorUpdateInvoiceBodyModel> {
        override fun createFromParcel(parcel: Parcel): VendorUpdateInvoiceBodyModel {
            return VendorUpdateInvoiceBodyModel(parcel)
        }

        override fun newArray(size: Int): Array<VendorUpdateInvoiceBodyModel?> {
            return arrayOfNulls(size)
        }
    }
}

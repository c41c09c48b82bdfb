/*
 * Carries an optional list of key/value items and an optional selected string across Android
 * parcels. writeToParcel and the parcel constructor must stay mirror images: a presence flag, then
 * the count and each item through the item's own writer, then the selected string. CREATOR sends
 * reading back through that constructor.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable

data class VendorInvoiceListDictionaryModel(
    val list: List<VendorInvoiceListItemModel>?,
    val selected: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // a leading flag tells whether the list was written at all
        if (parcel.readInt() != 0) {
            // The count follows a flag of 1, and items are read in the order they were written, so
            // a count of 3 means three item reads.
            val size = parcel.readInt()
            val items = ArrayList<VendorInvoiceListItemModel>(size)
            repeat(size) {
                items.add(VendorInvoiceListItemModel.CREATOR.createFromParcel(parcel))
            }
            items
        } else {
            null
        },
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            // 0 marks a null list. An empty list still writes 1 and then a count of 0, so empty
            // and null stay distinct on read.
            parcel.writeInt(0)
        }
        parcel.writeString(selected)
    }

    companion object CREATOR : Parcelable.Creator<VendorInvoiceListDictionaryModel> {
        override fun createFromParcel(parcel: Parcel): VendorInvoiceListDictionaryModel {
            return VendorInvoiceListDictionaryModel(parcel)
        }

        override fun newArray(size: Int): Array<VendorInvoiceListDictionaryModel?> {
            return arrayOfNulls(size)
        }
    }
}

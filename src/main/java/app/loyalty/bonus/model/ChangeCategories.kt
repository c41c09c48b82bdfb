/*
 * Carries a loyalty id, a card id and an optional list of integer categories through a Parcel. The
 * fields are written and read back in the same fixed order.
 */
package app.loyalty.bonus.model

import android.os.Parcel
import android.os.Parcelable

data class ChangeCategories(
    val loyaltyId: String,
    val cardId: String,
    val categories: List<Int>?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(loyaltyId)
        parcel.writeString(cardId)

        // A 1 or 0 marker comes before the list so that null survives the round trip, while an
        // empty list writes 1 and then size 0.
        if (categories != null) {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            categories.forEach { parcel.writeInt(it) }
        } else {
            parcel.writeInt(0)
        }

    }

    companion object {
        @JvmField
        val CREATOR = ChangeCategoriesCreator()
    }

    class ChangeCategoriesCreator : Parcelable.Creator<ChangeCategories> {
        override fun createFromParcel(parcel: Parcel): ChangeCategories {
            val loyaltyId = parcel.readString()!!
            val cardId = parcel.readString()!!
            var categories: ArrayList<Int>? = null
            // Reads must follow writeToParcel's order of marker, size, then each value; for
            // example, [3, 7] is read back as 1, 2, 3, 7.
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                categories = ArrayList(size)
                while (size-- != 0) categories.add(parcel.readInt())
            }
            return ChangeCategories(loyaltyId, cardId, categories)
        }

        override fun newArray(i: Int): Array<ChangeCategories?> {
            return arrayOfNulls(i)
        }
    }
}

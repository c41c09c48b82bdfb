/*
 * Wraps a list of Splash items and parcels it as a size count followed by each item in order;
 * reading calls Splash.CREATOR once for each counted entry.
 */
package app.splash.style

import android.os.Parcel
import android.os.Parcelable
import app.page.Splash

data class ListOfAllSplash(val listOfSplash: List<Splash>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The count must come before the items because createFromParcel uses it to know how
            // many entries to read; an empty list writes just 0.
            writeInt(listOfSplash.size)
            for (item in listOfSplash)
                item.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ListOfAllSplash> {

        override fun createFromParcel(parcel: Parcel): ListOfAllSplash {
            with(parcel) {
                val listOfSplash = mutableListOf<Splash>()
                repeat(readInt()) {
                    listOfSplash.add(Splash.CREATOR.createFromParcel(parcel))
                }
                return ListOfAllSplash(listOfSplash)
            }
        }

        override fun newArray(size: Int): Array<ListOfAllSplash?> {
            return arrayOfNulls(size)
        }
    }
}

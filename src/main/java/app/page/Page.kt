/*
 * Carries one ordered page and its elements through a Parcel, writing the element count before the
 * elements so the creator knows how many to read back.
 */
package app.page

import android.os.Parcel
import android.os.Parcelable

data class Page(val orderPage: Int,
                val elements: List<AllElement>): Parcelable {
    class PageCreator : Parcelable.Creator<Page> {
        override fun createFromParcel(source: Parcel): Page {
            val orderPage = source.readInt()
            val size = source.readInt()
            val elements = ArrayList<AllElement>(size)
            // Counts down from size to 1, so it runs exactly size times: a count of 3 reads three
            // elements, and a count of 0 reads none and leaves an empty list.
            for (i in size downTo 1) {
                val element = AllElement.CREATOR.createFromParcel(source)
                elements.add(element)
            }
            return Page(orderPage, elements)
        }

        override fun newArray(size: Int): Array<Page?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PageCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(orderPage)
        dest.writeInt(elements.size)
        elements.forEach { element ->
            element.writeToParcel(dest, 0)
        }
    }
}

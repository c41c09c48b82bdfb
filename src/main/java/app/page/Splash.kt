/*
 * Carries one splash, its optional start and end date-time strings and its pages through a Parcel.
 * writeToParcel writes the scalar fields, then the page count, then each Page, whose own writer
 * nests its elements. SplashCreator reads everything back in that order.
 */
package app.page

import android.os.Parcel
import android.os.Parcelable

data class Splash(val splashId: String,
                  val orderSplash: Int,
                  val splashStyleId: String,
                  val startDateTime: String?,
                  val endDateTime: String?,
                  val pages: List<Page>): Parcelable {
    class SplashCreator : Parcelable.Creator<Splash> {
        override fun createFromParcel(source: Parcel): Splash {
            val splashId = source.readString()
            val orderSplash = source.readInt()
            val splashStyleId = source.readString()
            val startDateTime = source.readString()
            val endDateTime = source.readString()
            val size = source.readInt()
            val pages = ArrayList<Page>(size)
            // Runs size times, and each pass consumes one whole Page including its elements, so
            // the page count must sit right before the page data.
            for (i in size downTo 1) {
               val page = Page.CREATOR.createFromParcel(source)
               pages.add(page)
            }
            // A null splashId or splashStyleId throws at the !!, while null date-times stay null.
            return Splash(splashId!!, orderSplash, splashStyleId!!, startDateTime, endDateTime, pages)
        }

        override fun newArray(size: Int): Array<out Splash?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = SplashCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(splashId)
        dest.writeInt(orderSplash)
        dest.writeString(splashStyleId)
        dest.writeString(startDateTime)
        dest.writeString(endDateTime)
        dest.writeInt(pages.size)
        pages.forEach { page ->
            page.writeToParcel(dest, 0)
        }
    }
}

/*
 * Carries one splash page element through an Android Parcel. writeToParcel writes the fields in a
 * fixed order, and AllElementCreator reads them back in that same order, so the two must change
 * together. The optional link is preceded by an int flag, 1 when it is present and 0 when it is
 * absent, and the nested LinkDescription is written and read inline.
 */
package app.page

import android.os.Parcel
import android.os.Parcelable
import app.splash.style.SplashElementType

data class AllElement(val elementType: SplashElementType,
                      val elementStyleId: String,
                      val text: String?,
                      val imageUrl: String?,
                      val link: LinkDescription?): Parcelable {

    class AllElementCreator : Parcelable.Creator<AllElement> {
        override fun createFromParcel(source: Parcel): AllElement {
            val elementType = source.readString()
            val elementStyleId = source.readString()
            val text = source.readString()
            val imageUrl = source.readString()
            // Any nonzero flag counts as present. The link's fields come right after the flag, so
            // the flag must be read before them.
            val link = if (source.readInt() != 0) {
                LinkDescription.CREATOR.createFromParcel(source)
            }
            else {
                null
            }

            return AllElement(SplashElementType.valueOf(elementType!!), elementStyleId!!, text, imageUrl, link)
        }

        override fun newArray(size: Int): Array<AllElement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AllElementCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(elementType.name)
        dest.writeString(elementStyleId)
        dest.writeString(text)
        dest.writeString(imageUrl)
        if (link != null) {
            dest.writeInt(1)
            link.writeToParcel(dest, 0)
        }
        else {
            dest.writeInt(0)
        }
    }
}

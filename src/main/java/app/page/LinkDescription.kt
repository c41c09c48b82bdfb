/*
 * Carries a link's href, rel, HTTP method and target through a Parcel, storing both enums as their
 * constant names.
 */
package app.page

import android.os.Parcel
import android.os.Parcelable

data class LinkDescription(val href: String,
                           val rel: String?,
                           val method: HttpMethod,
                           val point: LinkTarget) : Parcelable {
    class LinkDescriptionCreator : Parcelable.Creator<LinkDescription> {
        override fun createFromParcel(source: Parcel): LinkDescription {
            val href = source.readString()
            val rel = source.readString()
            val method = source.readString()
            val point = source.readString()
            // Reads in the same order writeToParcel writes. A null href, method or point throws at
            // the !!, and a name that matches no constant makes valueOf throw, so renaming a
            // constant breaks parcels written with the old name.
            return LinkDescription(href!!, rel, HttpMethod.valueOf(method!!), LinkTarget.valueOf(point!!))
        }

        override fun newArray(size: Int): Array<LinkDescription?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = LinkDescriptionCreator()
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(href)
        dest.writeString(rel)
        dest.writeString(method.name)
        dest.writeString(point.name)
    }
}

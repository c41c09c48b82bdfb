/*
 * Bundles splash-level styles with element-level styles into one parcelable. Each list is written
 * as its count followed by its items, with splash styles first. createFromParcel reads the two
 * sections back in that same order using the nested creators.
 */
package app.splash.style

import android.os.Parcel
import android.os.Parcelable

data class SplashesStyle(
    val splashStyles: List<SplashStyle>,
    val elementStyles: List<ElementStyle>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(splashStyles.size)
            for (item in splashStyles)
                item.writeToParcel(parcel, 0)
            // The second count sits right after the last splash style's fields, so any change to
            // SplashStyle's parcel layout shifts where this count is read.
            writeInt(elementStyles.size)
            for (item in elementStyles)
                item.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SplashesStyle> {

        override fun createFromParcel(parcel: Parcel): SplashesStyle {
            with(parcel) {
                val splashStyles = mutableListOf<SplashStyle>()
                repeat(readInt()) {
                    splashStyles.add(SplashStyle.createFromParcel(parcel))
                }
                val elementStyles = mutableListOf<ElementStyle>()
                repeat(readInt()) {
                    elementStyles.add(ElementStyle.createFromParcel(parcel))
                }
                return SplashesStyle(splashStyles, elementStyles)
            }
        }

        override fun newArray(size: Int): Array<SplashesStyle?> {
            return arrayOfNulls(size)
        }
    }
}

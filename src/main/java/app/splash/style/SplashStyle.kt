/*
 * Pairs a splash style id with an optional background color and parcels both as strings, with the
 * id first.
 */
package app.splash.style

import android.os.Parcel
import android.os.Parcelable

data class SplashStyle(val id: String, val backgroundColor: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(backgroundColor)
        }
    }

    companion object CREATOR : Parcelable.Creator<SplashStyle> {

        override fun createFromParcel(parcel: Parcel): SplashStyle {
            // Reads in write order; a null background color comes back as null.
            with(parcel) { return SplashStyle(readString()!!, readString()) }
        }

        override fun newArray(size: Int): Array<SplashStyle?> {
            return arrayOfNulls(size)
        }
    }
}

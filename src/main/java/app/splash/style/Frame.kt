/*
 * Carries four float edges and an optional integer width, written in a fixed order so that
 * createFromParcel reads back exactly what writeToParcel wrote.
 */
package app.splash.style

import android.os.Parcel
import android.os.Parcelable

data class Frame(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val width: Int?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeFloat(left)
            writeFloat(top)
            writeFloat(right)
            writeFloat(bottom)
            // A null width writes only the flag 0. For example, width 320 writes 1 then 320, and
            // on reading, a nonzero flag triggers the second readInt that recovers 320.
            if(width != null) {
                writeInt(1)
                writeInt(width)
            } else writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Frame> {

        override fun createFromParcel(parcel: Parcel): Frame {
            with(parcel) {
                return Frame(
                    readFloat(),
                    readFloat(),
                    readFloat(),
                    readFloat(),
                    if (readInt() != 0) readInt() else null)
            }
        }

        override fun newArray(size: Int): Array<Frame?> {
            return arrayOfNulls(size)
        }
    }
}

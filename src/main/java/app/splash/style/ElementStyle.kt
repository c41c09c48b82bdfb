/*
 * Holds one element's id, frame, optional color and optional text style, flattens them into a
 * Parcel field by field, and rebuilds them in the same order.
 */
package app.splash.style

import android.os.Parcel
import android.os.Parcelable

data class ElementStyle(
    val id: String,
    val frame: Frame,
    val color: String?,
    val textStyle: TextStyle?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            frame.writeToParcel(parcel, 0)
            writeString(color)
            // A leading 1 or 0 flag marks whether the nested text style follows, so the reader
            // knows whether to consume its fields.
            if(textStyle != null) {
                writeInt(1)
                textStyle.writeToParcel(parcel, 0)
            } else writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ElementStyle> {

        override fun createFromParcel(parcel: Parcel): ElementStyle {
            with(parcel) {
                return ElementStyle(
                    readString()!!,
                    Frame.createFromParcel(parcel),
                    readString(),
                    if (readInt() != 0) TextStyle.createFromParcel(parcel) else null)
            }
        }

        override fun newArray(size: Int): Array<ElementStyle?> {
            return arrayOfNulls(size)
        }
    }
}

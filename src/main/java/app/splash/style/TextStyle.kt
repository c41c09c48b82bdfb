/*
 * Describes optional font, size, color and horizontal and vertical alignment for text, parcelled
 * field by field with a 1/0 presence flag before each optional non-string value.
 */
package app.splash.style

import android.os.Parcel
import android.os.Parcelable

data class TextStyle(
    val fontName: String?,
    val fontSize: Int?,
    val textColor: String?,
    val alignHorizontal: Alignment?,
    val alignVertical: Alignment?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(fontName)
            if(fontSize != null) {
                writeInt(1)
                writeInt(fontSize)
            } else
                writeInt(0)
            writeString(textColor)
            if(alignHorizontal != null) {
                writeInt(1)
                // Alignments are written by enum name rather than source string, so valueOf on the
                // read side accepts them; for example, CENTER is stored as "CENTER".
                writeString(alignHorizontal.name)
            } else writeInt(0)
            if(alignVertical != null) {
                writeInt(1)
                writeString(alignVertical.name)
            } else writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TextStyle> {

        override fun createFromParcel(parcel: Parcel): TextStyle {
            with(parcel) {
                return TextStyle(
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    readString(),
                    if(readInt() != 0) Alignment.valueOf(readString()!!) else null,
                    if(readInt() != 0) Alignment.valueOf(readString()!!) else null)
            }
        }

        override fun newArray(size: Int): Array<TextStyle?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds an x, y integer pair as a Parcelable: writeToParcel stores x then y, and CREATOR rebuilds
 * the model from them.
 */
package app.resources

import android.os.Parcel
import android.os.Parcelable

data class CoordinateModel(
    val x: Int,
    val y: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(x)
        parcel.writeInt(y)
    }

    companion object {
        @JvmField
        val CREATOR = CoordinateModelCreator()
    }

    class CoordinateModelCreator : Parcelable.Creator<CoordinateModel> {
        override fun createFromParcel(parcel: Parcel): CoordinateModel {
            // Reads x before y, matching the order writeToParcel writes them; changing either
            // order would swap the coordinates.
            return CoordinateModel(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<out CoordinateModel?> {
            return arrayOfNulls(size)
        }

    }
}

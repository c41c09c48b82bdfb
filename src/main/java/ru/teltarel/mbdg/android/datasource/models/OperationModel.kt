/*
 * Pairs an operation id with a sequence number and makes the pair Parcelable by hand:
 * writeToParcel writes the id name and then the int, and CREATOR reads them back.
 */
package ru.teltarel.mbdg.android.datasource.models

import android.os.Parcel
import android.os.Parcelable

data class OperationModel(
    val id: OperationId,
    val sequence: Int,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OperationModel> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // The read order must match writeToParcel, and valueOf throws on a name missing
                // from OperationId.
                OperationModel(OperationId.valueOf(readString()!!), readInt())
            }

            override fun newArray(size: Int): Array<OperationModel?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id.name)
        writeInt(sequence)
    }
}

/*
 * Carries a setting label and its on/off state across a Parcel. The label is written with
 * TextUtils so that its styling spans survive, and the flag follows as an int.
 */
package app.deposit.model2

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class ConfirmSettingModel(
    val name: CharSequence,
    val enabled: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(name, parcel, 0)
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ConfirmSettingModel> {
        override fun createFromParcel(parcel: Parcel): ConfirmSettingModel {
            // Reads the fields in the same order that writeToParcel wrote them, and any nonzero
            // int becomes true.
            return ConfirmSettingModel(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ConfirmSettingModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries an issue id, title, currency and code list between screens as a Parcelable, reading its
 * four fields back in the order they were written.
 */
package fenletix.screen

import android.os.Parcel
import android.os.Parcelable

data class SettingData(val issueId: String, val title: String, val currency: String, val code: List<String>):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in SettingData(parcel) below, or values shift into
     * the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(issueId)
        parcel.writeString(title)
        parcel.writeString(currency)
        parcel.writeStringList(code)
    }

    companion object CREATOR : Parcelable.Creator<SettingData> {
        override fun createFromParcel(parcel: Parcel): SettingData {
            return SettingData(parcel)
        }

        override fun newArray(size: Int): Array<SettingData?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * Rebuilds an instance from a parcel. Each !! throws NullPointerException if the parcel holds null
 * at that position.
 */
fun SettingData(parcel: Parcel): SettingData{
    return SettingData(
        parcel.readString()!!,parcel.readString()!!,
        parcel.readString()!!, parcel.createStringArrayList()!!
    )
}

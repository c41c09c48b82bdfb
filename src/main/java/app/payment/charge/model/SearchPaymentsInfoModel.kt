/*
 * A single named row with an optional key, a sort position and a mutable expanded flag, written to
 * a Parcel field by field and read back in the same order by its creator.
 */
package app.payment.charge.model

import android.os.Parcel
import android.os.Parcelable

/**
 * isExpanded is a var inside a data class, so toggling it changes equals and hashCode for that
 * instance.
 */
data class SearchPaymentsInfoModel(
        val key: String?,
        val name: String,
        val sort: Int,
        val value: String,
        var isExpanded: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeInt(sort)
        parcel.writeString(value)
        // The Boolean is stored as an int, and reading treats any non-zero value as true.
        parcel.writeInt(if (isExpanded) 1 else 0)
    }

    class SearchPaymentsInfoModelCreator : Parcelable.Creator<SearchPaymentsInfoModel> {
        override fun newArray(size: Int): Array<SearchPaymentsInfoModel?> = arrayOfNulls(size)

        /**
         * Only key may be null. A null read for name or value throws NullPointerException at the
         * !! operator.
         */
        override fun createFromParcel(parcel: Parcel): SearchPaymentsInfoModel = SearchPaymentsInfoModel(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
        )

    }
    companion object {
        @JvmField
        val CREATOR = SearchPaymentsInfoModelCreator()
    }
}

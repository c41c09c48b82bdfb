/*
 * Carries one subscription's screen data through a Parcel, writing and reading its five fields in
 * one fixed order.
 */
package app.subscription.view

import android.os.Parcel
import android.os.Parcelable
import app.subscription.model.AttrName

data class SubscriptionDataModel (
    val id: String?,
    val subscriptionName : String,
    val documentType : AttrName,
    val documentValue : String,
    val icon: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel. documentType goes out as the
     * enum name, not its value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(subscriptionName)
        writeString(documentType.name)
        writeString(documentValue)
        writeInt(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionDataModel> = SubscriptionDataModelCreator()
    }

    class SubscriptionDataModelCreator : Parcelable.Creator<SubscriptionDataModel> {
        /**
         * Only id may be null. A null for any other string throws at !!, and an unknown name makes
         * valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(source: Parcel) = SubscriptionDataModel(
            id = source.readString(),
            subscriptionName = source.readString()!!,
            documentType = AttrName.valueOf(source.readString()!!),
            documentValue = source.readString()!!,
            icon = source.readInt()
        )

        override fun newArray(size: Int): Array<SubscriptionDataModel?> = arrayOfNulls(size)
    }
}

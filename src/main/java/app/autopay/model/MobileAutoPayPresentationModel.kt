/*
 * Holds a complete autopay setup as a Parcelable, including an optional nested card model and
 * BigDecimal sums with a limit type. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. The card is written through its own writeToParcel and read back
 * through its CREATOR, behind a presence flag.
 */
package app.autopay.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import autopay.model.AutoPayLimitType as LimitType
import java.math.BigDecimal

data class MobileAutoPayPresentationModel(
    val name: CharSequence,
    val card: MobileAutoPayCardPresentationModel?,
    val phone: CharSequence,
    val providerId: CharSequence,
    val vendorName: CharSequence,
    val minSum: BigDecimal,
    val limit: BigDecimal,
    val limitType: LimitType,
    val amount: BigDecimal,
) : Parcelable {

    /**
     * The int read before the card decides whether a nested card follows. The three BigDecimals
     * are cast straight from readSerializable to non-null types, so a null there throws. LimitType
     * is restored from its enum name with valueOf.
     */
    constructor(parcel: Parcel) : this(
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        if(parcel.readInt() != 0) MobileAutoPayCardPresentationModel.CREATOR.createFromParcel(parcel) else null,
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        LimitType.valueOf(parcel.readString()!!),
        parcel.readSerializable() as BigDecimal,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(name, parcel, 0)
        // Writes 1 and then the card's own fields, or only 0 when there is no card. The
        // constructor uses this flag to choose between the card CREATOR and null.
        card.also {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        TextUtils.writeToParcel(phone, parcel, 0)
        TextUtils.writeToParcel(providerId, parcel, 0)
        TextUtils.writeToParcel(vendorName, parcel, 0)
        // minSum, limit and amount use Java serialization, while limitType is written as its name
        // so valueOf can restore it.
        parcel.writeSerializable(minSum)
        parcel.writeSerializable(limit)
        parcel.writeString(limitType.name)
        parcel.writeSerializable(amount)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MobileAutoPayPresentationModel> {
            override fun createFromParcel(parcel: Parcel) = MobileAutoPayPresentationModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MobileAutoPayPresentationModel>(size)
        }
    }
}

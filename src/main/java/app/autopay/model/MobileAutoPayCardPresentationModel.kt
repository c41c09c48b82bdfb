/*
 * Holds a card's display data as a Parcelable. writeToParcel writes each field in declaration
 * order, and the Parcel constructor reads them back in that same order; CREATOR calls that
 * constructor. Card type, payment system and style travel as enum names, and the optional style is
 * preceded by an int presence flag.
 */
package app.autopay.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.finance.products.ui.style.CardStyle
import ru.teltarel.mbdg.android.datasource.models.CardType
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

data class MobileAutoPayCardPresentationModel(
    val id: CharSequence,
    val name: CharSequence?,
    val type: CardType,
    val cardNumber: CharSequence?,
    val paymentSystem: PaymentSystem,
    val style: CardStyle?,
    val balanceWithCurrency: CharSequence,
    val currency: String,
) : Parcelable {

    /**
     * Each read must line up with writeToParcel. Enum values are restored with valueOf from their
     * names, so an unknown name throws IllegalArgumentException, and each !! throws if a required
     * string comes back null.
     */
    constructor(parcel: Parcel) : this(
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        CardType.valueOf(parcel.readString()!!),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        PaymentSystem.valueOf(parcel.readString()!!),
        if(parcel.readInt() != 0) CardStyle.valueOf(parcel.readString()!!) else null,
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(id, parcel, 0)
        TextUtils.writeToParcel(name, parcel, 0)
        parcel.writeString(type.name)
        TextUtils.writeToParcel(cardNumber, parcel, 0)
        parcel.writeString(paymentSystem.name)
        // The 1 or 0 flag tells the constructor whether a style name follows. For example, a null
        // style writes only 0, so the constructor skips readString and passes null.
        if(style != null) {
            parcel.writeInt(1)
            parcel.writeString(style.name)
        } else {
            parcel.writeInt(0)
        }
        TextUtils.writeToParcel(balanceWithCurrency, parcel, 0)
        parcel.writeString(currency)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MobileAutoPayCardPresentationModel> {
            override fun createFromParcel(parcel: Parcel) = MobileAutoPayCardPresentationModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MobileAutoPayCardPresentationModel>(size)
        }
    }
}

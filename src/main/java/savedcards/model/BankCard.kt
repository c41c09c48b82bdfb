package savedcards.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A card of another bank the user saved (a card alias): its id at the bank, its masked number and
 * name, and how it looks (colours as hex without '#', the bank's and the payment system's logos).
 */
@Parcelize
data class BankCard(
    val aliasId: String,
    val cardNumber: String?,
    val number: String?,
    val name: String?,
    val backgroundColorHex: String?,
    val textColorHex: String?,
    val logoUrl: String?,
    val systemLogoUrl: String?,
    /** Where the bank puts the card among the saved cards. */
    val order: Int? = null
) : Parcelable

package app.elnorix.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A digital card's issue as the order hands it to the result: the card type, the name to emboss, the account's code and currency. */
@Parcelize
data class DigitalCardModel(val cardId: String, val productCode: String, val issueId: String, val token: String) : Parcelable

package app.deposit.model2

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A link to the deposit's conditions document. */
@Parcelize
data class DepositLink(val title: CharSequence, val url: String) : Parcelable

typealias DfoLink = DepositLink

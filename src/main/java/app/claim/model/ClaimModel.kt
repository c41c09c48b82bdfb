package app.claim.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What the operation result screen shows (handed to it under "KEY_DATA"): the status, the header,
 * the texts under it, the amount, a message, when a template can be made the commission, when an auto payment can be
 * made its draft, and the button's own title if it has one.
 */
@Parcelize
data class ClaimModel(
    val status: TransferStatus,
    val title: String?,
    val successText: String?,
    val errorText: String?,
    val primaryText: String?,
    val message: String?,
    val sbpVisible: Boolean,
    val commission: Parcelable? = null,
    val autoPay: Parcelable? = null,
    val customTitle: String? = null
) : Parcelable

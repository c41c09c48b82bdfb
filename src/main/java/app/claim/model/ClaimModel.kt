package app.claim.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What the operation result screen shows (handed to it under "KEY_DATA"): the status, the header,
 * the texts under it, the amount, a message and, when a template can be made, the commission.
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
    val commission: Parcelable? = null
) : Parcelable

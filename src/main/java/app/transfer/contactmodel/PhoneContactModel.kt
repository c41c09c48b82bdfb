/*
 * Parcelable contact row: normalized and display phone, display name, nullable own-phone flag.
 */
package app.transfer.contactmodel

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PhoneContactModel(
    val normalizedPhone: String,
    val displayPhone: String,
    val displayName: String,
    val ownPhone: Boolean?
) : Parcelable, ContactItem

package app.deposit.model2

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * isDefault is false unless a caller sets it.
 */
@Parcelize
data class FeatureModel(
    val name: CharSequence,
    val value: CharSequence,
    val hint: String?,
    val isDefault: Boolean = false
) : Parcelable

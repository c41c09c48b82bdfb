package app.deposit.model2

/**
 * Not Parcelable; isDefault is false unless a caller sets it.
 */
data class FeatureModel(
    val name: CharSequence,
    val value: CharSequence,
    val hint: String?,
    val isDefault: Boolean = false
)

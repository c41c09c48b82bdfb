/*
 * Plain, non-parcelable display state for one deposit setting, with an optional hint.
 */
package app.deposit.model2

data class DepositSettingModel(
    val title: CharSequence,
    val hint: String?,
    val containsHint: Boolean,
    val enabled: Boolean,
    val readOnly: Boolean
)

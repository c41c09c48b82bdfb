/*
 * Holds one minimum-sum option with its currency and a mutable selected flag.
 */
package app.autopay.model

data class AutoPayMinSumPresentationModel(
    val sum: String,
    val currency: String,
    var selected: Boolean,
)

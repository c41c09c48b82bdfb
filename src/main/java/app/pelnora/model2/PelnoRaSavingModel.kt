/*
 * Holds the display values built by PelnoRaSavingMapper; every field is mutable and nullable.
 */
package app.pelnora.model2

data class PelnoRaSavingModel(
    var header: CharSequence?,
    var top: CharSequence?,
    var currency: String?
)

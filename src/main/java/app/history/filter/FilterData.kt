/*
 * Carries three nullable strings, message, from and to, as one value.
 */
package app.history.filter

data class FilterData(
    val message: String?,
    val from: String?,
    val to: String?
)

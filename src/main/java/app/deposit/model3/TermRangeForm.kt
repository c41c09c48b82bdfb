/*
 * Holds one term option: its id, description and a sort value.
 */
package app.deposit.model3

data class TermRangeForm(
    val id: String,
    val description: String,
    val sort: Int
)

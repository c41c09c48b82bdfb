/*
 * Holds one advantage's display text and the integer key used to order it.
 */
package app.selectdeposit.model

data class Advantage(
    val description: String,
    val sort: Int
)

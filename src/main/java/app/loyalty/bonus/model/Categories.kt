/*
 * Pairs an optional title with a list of Category entries.
 */
package app.loyalty.bonus.model

data class Categories(
    val title: String?,
    val categories: List<Category>
)

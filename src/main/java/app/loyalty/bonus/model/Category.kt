/*
 * Holds one category's icon, optional texts and an active flag.
 */
package app.loyalty.bonus.model

data class Category(
    val icon: String,
    val name: String?,
    val description: String?,
    val warning: String?,
    val active: Boolean
)

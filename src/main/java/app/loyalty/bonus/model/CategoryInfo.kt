/*
 * Holds optional description and warning texts plus a need-change flag.
 */
package app.loyalty.bonus.model

data class CategoryInfo(
    val desc: String?,
    val warning: String?,
    val isNeedChange: Boolean
)

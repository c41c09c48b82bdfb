/*
 * Settings request; accountStatus defaults to null when callers omit it.
 */
package app.elrifen.confirmation.domain.model

data class ElriFenSettingsBody(
    val accountNumber13: String?,
    val status: Boolean?,
    val accountStatus: Boolean? = null
)

/*
 * Settings payload copied field by field from the response data.
 */
package app.elrifen.confirmation.domain.model

data class ElriFenSettingsData(
    val accountNumber13: String?,
    val accountStatus: Boolean?,
    val status: Boolean?
)

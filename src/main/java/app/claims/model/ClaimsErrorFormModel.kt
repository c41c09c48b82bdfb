/*
 * Immutable error form content: title, message, two button titles, hint and an isExecute flag.
 */
package app.claims.model

data class ClaimsErrorFormModel(
    val title: String,
    val message: String,
    val firstButtonTitle: String,
    val secondButtonTitle: String,
    val hint: String,
    val isExecute: Boolean
)

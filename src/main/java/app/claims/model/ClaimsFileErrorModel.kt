/*
 * Immutable file error content: a title, a message and the titles of two choices.
 */
package app.claims.model

data class ClaimsFileErrorModel(
    val title: String,
    val message: String,
    val firstChoiceTitle: String,
    val secondChoiceTitle: String
)

/*
 * Result block in which only id may be null; ResultMapper fills the other fields.
 */
package push.subscription.model

data class PushResultModel(
    val id: String?,
    val code: String,
    val message: String,
    val status: Int,
    val timestamp: String,
)

/*
 * Holds an error's code and status, with an optional id, message and timestamp.
 */
package app.chat.model

data class ErrorResponse(
    val code: String,
    val status: Int,
    val id: String?,
    val message: String?,
    val timestamp: Long?,
)

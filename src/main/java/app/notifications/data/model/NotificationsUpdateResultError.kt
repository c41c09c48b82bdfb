/*
 * Error details for a failed notifications update; only isError is required, and every other field
 * may be absent.
 */
package app.notifications.data.model

data class NotificationsUpdateResultError(
        val code: String?,
        val debugInfo: String?,
        val id: String?,
        val message: String?,
        val status: Int?,
        val timestamp: String?,
        val isError: Boolean
)

/*
 * Result payload: nullable error fields, a required isError flag and an optional Subscription.
 */
package app.subscription.model

data class SubscriptionResultError (
    val code: String?,
    val debugInfo: String?,
    val id: String?,
    val message: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: Subscription?
)

/*
 * A subscription's id, name and attribute, each of which may be null.
 */
package app.subscription.model

data class Subscription (
    val subscriptionId: String?,
    val subscriptionName: String?,
    val attribute: SubscriptionAttr?
)

/*
 * Pairs a new subscription name with its attribute; both are required.
 */
package app.subscription.model

data class EditSubscriptionBody (
    val subscriptionName: String,
    val attribute: SubscriptionAttr
)

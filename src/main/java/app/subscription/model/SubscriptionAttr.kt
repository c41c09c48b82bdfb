/*
 * Links a document kind to its value; both are required and non-null.
 */
package app.subscription.model

data class SubscriptionAttr (
    val attrName: AttrName,
    val attrValue: String
)

/*
 * App-side subscription data: deviceId and activated are required, while alert and editFlag are
 * optional.
 */
package push.subscription.model

data class MfmSubscriptionModel(
    val deviceId: String,
    val activated: Boolean,
    val alert: PushAlertModel?,
    val editFlag: Boolean?
)

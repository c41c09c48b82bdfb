/*
 * Mapped response: a result block that is always present, plus subscription data that may be
 * absent.
 */
package push.subscription.model

data class PushMfmSubscriptionResultModel(
    val result: PushResultModel,
    val data: MfmSubscriptionModel?
)

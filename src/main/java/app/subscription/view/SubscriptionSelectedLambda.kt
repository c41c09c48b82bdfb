/*
 * Subscription callback forwarding the picked item to the screen model's select method; it touches
 * no other state.
 */
package app.subscription.view

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.subscriptions.view.SubscriptionsListScreen

class SubscriptionSelectedLambda(
    private val screen: SubscriptionsListScreen
) : (SubscriptionDataModel) -> Unit {
    override fun invoke(subscription: SubscriptionDataModel) {
        screen.model.select(subscription)
    }
}

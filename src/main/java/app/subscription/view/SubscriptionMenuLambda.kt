/*
 * Subscription callback that asks the screen to show its dialog for the given subscription,
 * passing along the context of the view captured at construction.
 */
package app.subscription.view

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.subscriptions.view.SubscriptionsListScreen

class SubscriptionMenuLambda(
    private val screen: SubscriptionsListScreen,
    private val view: View
) : (SubscriptionDataModel) -> Unit {
    override fun invoke(subscription: SubscriptionDataModel) {
        screen.observeDialog(view.context, subscription)
    }
}

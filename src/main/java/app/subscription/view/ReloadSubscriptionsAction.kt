/*
 * Argument-free callback that tells the subscriptions screen's model to reload, for places
 * expecting a plain action.
 */
package app.subscription.view

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.subscriptions.view.SubscriptionsListScreen

class ReloadSubscriptionsAction(
    private val screen: SubscriptionsListScreen
) : () -> Unit {
    override fun invoke() {
        screen.model.reload()
    }
}

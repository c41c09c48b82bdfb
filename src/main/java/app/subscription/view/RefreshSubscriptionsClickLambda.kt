/*
 * View callback that ignores which view was clicked and asks the subscriptions screen's model to
 * refresh.
 */
package app.subscription.view

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.subscriptions.view.SubscriptionsListScreen

class RefreshSubscriptionsClickLambda(
    private val screen: SubscriptionsListScreen
) : (View) -> Unit {
    override fun invoke(view: View) {
        screen.model.refresh()
    }
}

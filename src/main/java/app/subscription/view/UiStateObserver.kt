/*
 * Observer that casts each emitted value to SubscriptionsState and passes it to the screen's
 * observeState; a value of another type, or null, makes the cast throw.
 */
package app.subscription.view

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.subscriptions.view.SubscriptionsListScreen

class UiStateObserver<T>(
    private val screen: SubscriptionsListScreen
) : Observer<T> {
    override fun onChanged(t: T) {
        screen.apply { observeState(t as SubscriptionsState) }
    }
}

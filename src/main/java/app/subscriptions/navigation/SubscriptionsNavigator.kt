/*
 * Gives the subscriptions view model its navigation commands, each run through a
 * ScreenNavigationContext by executeAction, which is imported as openScreen. attach hands the
 * fragment to that context. popBack runs PopBackNavigation, and openEditSubscription passes the
 * chosen subscription to the edit screen under its bundle key.
 */
package app.subscriptions.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import app.subscription.view.SubscriptionDataModel
import app.ui.navigation.navigateTo
import core.navigation.executeAction as openScreen
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class SubscriptionsNavigator(
    internal val navContext: ScreenNavigationContext<Fragment>
) : NavigationCommands,
    FragmentAware<Fragment> {

    override fun attach(context: Fragment) {
        navContext.attach(context)
    }

    fun popBack() {
        navContext.openScreen(PopBackNavigation)
    }

    fun openEditSubscription(subscription: SubscriptionDataModel) {
        navContext.openScreen { navigation ->
            val args = bundleOf("subscription_to_edit_data_model_key" to subscription)
            navigation.navigateTo(R.id.edit_subscriptions_screen, args)
        }
    }
}

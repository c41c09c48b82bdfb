/*
 * Wires a SubscriptionsListScreen to its SubscriptionsViewModel. It takes the app component from
 * Koin and gets the interactor from the subscriptions component. ViewModelProviders then returns
 * the screen's view model, and the factory builds one, with a fresh navigation context and
 * navigator, only when none exists yet. The model is bound to the screen and stored on it together
 * with the module marker.
 */
package app.subscriptions.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.config.ModuleMarker
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.ScreenComponent
import app.client.di.SubscriptionsComponent
import app.cards.mapping.ViewModelFactory
import app.subscription.SubscriptionsInteractor
import app.subscription.viewmodel.SubscriptionsViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.subscriptions.view.SubscriptionsListScreen

object SubscriptionsScreenBinder {

    fun openSubscriptions(screen: SubscriptionsListScreen) {
        // This cast throws ClassCastException if Koin supplies any other AppComponent
        // implementation.
        val appComponent = screen.get<AppComponent>() as AppComponentImpl
        val subscriptionsComponent = appComponent.subscriptionsComponent
        val moduleMarker = appComponent.moduleMarker
        // The cast acts as a check: it throws if the component is not a ScreenComponent, and
        // otherwise smart-casts it for the next line.
        subscriptionsComponent as ScreenComponent
        val interactor = subscriptionsComponent.getSubscriptionsInteractor()
        // This lambda runs only when ViewModelProviders has to create a new model.
        val factory = ViewModelFactory {
            createSubscriptionsViewModel(moduleMarker, interactor, subscriptionsComponent)
        }
        val model = ViewModelProviders.of(screen, factory).get(SubscriptionsViewModel::class.java)
        model.bind(screen)

        screen.model = model
        screen.source = moduleMarker
    }

    private fun createSubscriptionsViewModel(
        moduleMarker: ModuleMarker,
        subscriptionsInteractor: SubscriptionsInteractor,
        subscriptionsComponent: SubscriptionsComponent
    ): SubscriptionsViewModel {
        val navigationContext = ScreenNavigationContext<Fragment>()
        val subscriptionsNavigator = SubscriptionsNavigator(navigationContext)

        return SubscriptionsViewModel(
            moduleMarker,
            subscriptionsNavigator,
            subscriptionsInteractor,
            (subscriptionsComponent as ScreenComponent).auditTracker
        )
    }
}

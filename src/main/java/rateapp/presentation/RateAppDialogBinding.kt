/*
 * Wires a RateAppDialog to its collaborators. It builds a RateAppViewModel from the Koin-provided
 * AppComponent, attaches the screen to it, and stores the view model and the dependency source on
 * the screen.
 */
package rateapp.presentation

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.ui.util.getViewModel as provideViewModel
import app.rateapp.navigation.RateAppRouterImpl
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.presentation.RateAppDialog

internal fun bind(screen: RateAppDialog) {
    val appComponent = screen.get<AppComponent>()
    // The cast requires the Koin-registered AppComponent to be AppComponentImpl, or a
    // ClassCastException is thrown.
    val dependencies = (appComponent as AppComponentImpl).dependencies
    val viewModel = screen.provideViewModel { RateAppViewModel(RateAppRouterImpl(ScreenNavigationContext()),
        appComponent.sessionConfigHolder.rateAppInteractor(),
        appComponent.sessionConfigHolder.opportunityInteractor(),
        appComponent.auditInteractor) }
    // Attaching hands the screen to the router when that router is FragmentAware.
    viewModel.attach(screen)
    screen.source = dependencies
    screen.viewModel = viewModel
}

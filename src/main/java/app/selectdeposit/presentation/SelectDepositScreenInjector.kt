/*
 * Wires a SelectDepositScreen. It gets the app component from Koin, records whether the flow began
 * on the main screen, and builds the view model from a new router and the interactor. It then
 * attaches the model and host to the screen. The flag is a shared global that the error and failed
 * actions read later.
 */
package app.selectdeposit.presentation

import androidx.fragment.app.Fragment
import app.client.di.AppComponent
import app.client.di.AppComponent2
import deposit.presentation.binding.CatalogFlowState
import app.deposit.selection.SelectDepositViewModel
import app.ui.util.getViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.selectdeposit.presentation.view.SelectDepositScreen

fun inject(screen: SelectDepositScreen) {
    // Requires the registered AppComponent to be an AppComponent2, otherwise the cast throws.
    val injector = screen.get<AppComponent>() as AppComponent2
    val host = injector.host

    injector.depositRepositoryProvider.interactor()
        .apply {
            // Missing arguments or key default to false, so the failed and error screens pop back
            // to the catalog.
            CatalogFlowState.fromMain = screen.arguments?.getBoolean("from_main") ?: false
            // Inside apply, this is the interactor, which the view model factory receives.
            screen.model = screen.getViewModel {
                SelectDepositViewModel(
                    SelectDepositRouter(ScreenNavigationContext<Fragment>()),
                    this
                )
            }
        }
        .also {
            // Runs after apply, so screen.model is already assigned.
            screen.model.attach(screen)
            screen.setHost(host)
        }
}

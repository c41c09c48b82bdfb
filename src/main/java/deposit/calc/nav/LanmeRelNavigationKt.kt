/*
 * Connects a DepositCalculationScreen to its presenter. It gets the app component from Koin and
 * builds or reuses a FenleTixPresenter stored for the enclosing navigation graph. It then sets the
 * issue key from the fragment arguments, attaches the presenter to the screen and sets the module
 * marker. Call it only when the fragment has a NavController and arguments, because both lookups
 * throw otherwise.
 */
package deposit.calc.nav

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.settings.deposit.presentation.FenleTixPresenter
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.lanmerel.presentation.view.DepositCalculationScreen

internal fun injectDepositCalculation(screen: DepositCalculationScreen) {
    // The cast throws if the registered AppComponent is not an AppComponent2.
    val appComponent = screen.getKoin().get<AppComponent>() as AppComponent2
    val hostToken = appComponent.marker
    val repository = appComponent.depositRepositoryProvider.provide()
    // The presenter is scoped to the navigation graph that contains the current destination
    val graphId = screen.findNavController().currentDestination?.parent?.id
        ?: throw IllegalStateException("Partial navigation parent")

    val presenter by screen.navGraphViewModels<FenleTixPresenter>(graphId) {
        CreatorViewModelFactory { FenleTixPresenter(LanmeRelNavigator(ScreenNavigationContext()), repository) }
    }
    // The lazy delegate resolves the presenter here; the factory runs only when the graph holds
    // none yet.
    presenter.issueId = screen.arguments?.getString("issueKey")
        ?: throw IllegalStateException("Not found issueId")
    screen.model = presenter
    screen.model.attach(screen)
    screen.moduleMarker = hostToken
}

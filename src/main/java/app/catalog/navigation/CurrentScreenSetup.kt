/*
 * Wires the current-account screen: records in CurrentFeatures whether it came from main, builds
 * the repository and navigator, supplies a BranchSelectViewModel through a ViewModelProvider
 * factory, then attaches the screen and sets its string source. Unlike the confirmation setup it
 * shares no ProposalMapper with the view model and loads no data.
 */
package app.catalog.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.currency.resources.CurrencyResourceMapper
import app.brinorex.current.CurrentFeatures
import app.client.mobile.core.stories.authorized.catalog.current.navigation.brand.ProposalMapper
import app.account.branch.BranchSelectViewModel
import app.brinorex.current.repository.CurrentRepositoryImpl
import app.brinorex.current.repository.mapper.CurrentMapper
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.StringAndAssetsSource
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.current.presentation.view.CurrentScreen

object CurrentScreenSetup {

    fun configure(screen: CurrentScreen) {
        // Shared flag later read by CurrentNavigator.navigateBack; missing arguments or key give
        // false, and every configure overwrites it.
        CurrentFeatures.enabled = screen.arguments?.getBoolean("from_main") ?: false
        val component = screen.get<AppComponent>() as AppComponentImpl
        val moduleConfig = component.moduleMarker
        val currentRepository = with(component.billboardClient) {
            CurrentRepositoryImpl(currentService,
                    CurrentMapper(ProposalMapper(moduleConfig, CurrencyResourceMapper(moduleConfig))))
        }
        // A new context per configure, handed only to the navigator.
        val navigationContext = ScreenNavigationContext<Fragment>()
        val creator = {
            BranchSelectViewModel(currentRepository,
                    moduleConfig, CurrentNavigator(navigationContext))
        }
        // The factory hands out the view model built by the creator above
        screen.model = ViewModelProviders.of(screen, object : ViewModelProvider.Factory {
            // Unchecked cast: the creator returns a BranchSelectViewModel whatever class is
            // requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
        }).get(BranchSelectViewModel::class.java)
        screen.model.attach(screen)
        screen.source = StringAndAssetsSource(screen.requireContext())
    }
}

/*
 * Wires the confirmation screen: builds its repository, mapper and navigator from the app
 * component, supplies a CurrentConfirmViewModel through a ViewModelProvider factory, loads the
 * screen's data, attaches the screen and sets its string source. The factory is only called when
 * no retained view model exists for the screen, so on later calls the freshly built dependencies
 * go unused.
 */
package app.catalog.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.currency.resources.CurrencyResourceMapper
import app.client.mobile.core.stories.authorized.catalog.current.navigation.brand.ProposalMapper
import app.account.branch.CurrentConfirmViewModel
import app.brinorex.current.repository.CurrentRepositoryImpl
import app.brinorex.current.repository.mapper.CurrentMapper
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.StringAndAssetsSource
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.current.presentation.view.confirm.CurrentConfirmScreen

object CurrentConfirmSetup {
    fun configure(screen: CurrentConfirmScreen) {
        // A plain cast, so any other AppComponent implementation throws ClassCastException here.
        val component = screen.get<AppComponent>() as AppComponentImpl
        val moduleConfig = component.moduleMarker
        // One ProposalMapper instance is shared by CurrentMapper and the view model.
        val proposalMapper = ProposalMapper(moduleConfig, CurrencyResourceMapper(moduleConfig))
        val currentRepository = CurrentRepositoryImpl(component.billboardClient.currentService,
                CurrentMapper(proposalMapper))
        // A new, empty context; the navigator can act on a fragment only after one is attached to
        // it.
        val navigationContext = ScreenNavigationContext<Fragment>()
        val creator = {
            CurrentConfirmViewModel(currentRepository,
                    moduleConfig, proposalMapper, CurrentNavigator(navigationContext))
        }
        // The factory hands out the view model built by the creator above
        screen.model = ViewModelProviders.of(screen, object : ViewModelProvider.Factory {
            // The cast is unchecked: whatever class is requested, the creator returns a
            // CurrentConfirmViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
        }).get(CurrentConfirmViewModel::class.java).apply {
            // loadIssue runs on every configure, so screenData reaches the view model even when a
            // retained instance is returned.
            loadIssue(screen.screenData)
        }
        screen.model.attach(screen)
        // requireContext throws if the screen has no context yet.
        screen.source = StringAndAssetsSource(screen.requireContext())
    }
}

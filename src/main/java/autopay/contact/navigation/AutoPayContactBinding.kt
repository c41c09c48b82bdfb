/*
 * Wires the auto pay contact selection screen to its view model. Shared dependencies come from the
 * Koin AppComponent, the selected contact holder is scoped to the navigation graph, and a contact
 * search repository is built from the user profile. The view model is then obtained through a
 * factory, attached to the screen and assigned to the screen together with the module marker.
 */
package autopay.contact.navigation

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.navGraphViewModels
import app.client.di.AppComponent
import app.cards.mapping.ViewModelFactory
import app.client.di.AppComponentImpl
import autopay.contact.viewmodel.MobileAutoPaySelectContactViewModel as AutoPaySelectContactViewModel
import autopay.contact.viewmodel.SelectedContactHolder
import contacts.search.ContactSearchRepository
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.contact.view.MobileAutoPaySelectContactScreen
import org.koin.android.ext.android.getKoin

internal fun bindContactScreen(screen: MobileAutoPaySelectContactScreen) {
    val appComponent = screen.getKoin().get<AppComponent>()
    val source = appComponent.moduleMarker
    // The holder is scoped to the auto pay navigation graph, so it is shared between its screens
    val selectedContactHolder by screen.navGraphViewModels<SelectedContactHolder>(R.id.auto_pay_graph) {
        ViewModelFactory { SelectedContactHolder() }
    }
    // The cast throws ClassCastException if Koin supplies another AppComponent implementation.
    val contactSearchRepository = ContactSearchRepository(
            contactOperationStatsInteractor = (appComponent as AppComponentImpl).userProfile.contactStats,
            clientInfoInteractor = appComponent.userProfile.clientInfo
    )

    // The provider reuses an existing view model for this screen, so the factory lambda, and with
    // it a new ContactNavigator, runs only when none exists yet.
    val viewModel = ViewModelProviders.of(screen, ViewModelFactory {
        AutoPaySelectContactViewModel(
                source = source,
                router = ContactNavigator(ScreenNavigationContext()),
                selectContactModel = selectedContactHolder,
                contactSectionsFactory = contactSearchRepository
        )
    }).get(AutoPaySelectContactViewModel::class.java)
    // Runs on every binding, even when the provider returned an existing view model.
    viewModel.attach(screen)
    screen.model = viewModel
    screen.source = source
}

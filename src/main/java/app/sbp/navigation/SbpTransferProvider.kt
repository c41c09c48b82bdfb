/*
 * Produces the ViewModelProvider.Factory that builds SbpCoreViewModel. It combines the contact
 * repository given at construction with the app component's SBP interactor and source.
 */
package app.sbp.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.sbp.screen.SbpCoreViewModel
import app.cards.mapping.CreatorViewModelFactory
import contacts.search.ContactSearchRepository

internal class SbpTransferProvider(
    val fragment: Fragment,
    val appComponent: AppComponent,
    val sbpDependencies: ContactSearchRepository
) :
    () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory {
        // Shadows the property with its AppComponentImpl cast, which throws ClassCastException for
        // other AppComponent types. userProfile and source are read inside the lambda, only when a
        // view model is created.
        val appComponent = appComponent as AppComponentImpl
        return CreatorViewModelFactory { SbpCoreViewModel(sbpDependencies, appComponent.userProfile.sbpInteractor, appComponent.source) }
    }
}

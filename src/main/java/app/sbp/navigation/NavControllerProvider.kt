/*
 * Produces the ViewModelProvider.Factory for SbpConfirmModel. Each call resolves the graph-scoped
 * SbpRouterViewModel through SbpScreenBinder.getSbpNavigator, which also re-attaches it to the
 * fragment, and wraps an SbpPresenterProvider around it.
 */
package app.sbp.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.client.di.AppComponent
import app.cards.mapping.CreatorViewModelFactory

internal class NavControllerProvider(
    internal val fragment: Fragment,
    internal val appComponent: AppComponent
) :
    () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory {
        val navigator = SbpScreenBinder.getSbpNavigator(fragment)
        return CreatorViewModelFactory(SbpPresenterProvider(this, navigator))
    }
}

/*
 * Builds an SbpConfirmModel for the view model factory. Each call creates a new
 * ScreenNavigationContext wrapped in an SbpNavigator. The source, SBP interactor and audit
 * interactor come from the app component. The current transfer details and parameters are read
 * from the router view model.
 */
package app.sbp.navigation

import app.client.di.AppComponentImpl
import app.client.di.UserProfile
import app.analytics.mapper.AuditEventMapper
import app.sbp.screen.SbpConfirmModel
import app.sbp.screen.SbpRouterViewModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import androidx.fragment.app.Fragment

internal class SbpPresenterProvider(
    private val factoryProvider: NavControllerProvider,
    private val navigator: SbpRouterViewModel
) :
    () -> SbpConfirmModel {

    override operator fun invoke(): SbpConfirmModel {
        val navigation = ScreenNavigationContext<Fragment>()
        // Throws ClassCastException unless the component is an AppComponentImpl; the same holds
        // below for userProfile, which must be a UserProfile.
        val appComponent = factoryProvider.appComponent as AppComponentImpl
        return SbpConfirmModel(
            appComponent.source,
            SbpNavigator(navigation),
            (appComponent.userProfile as UserProfile).sbpInteractor,
            navigator.transferDetails(),
            navigator.transferParameters(),
            appComponent.auditInteractor,
            AuditEventMapper()
        )
    }
}

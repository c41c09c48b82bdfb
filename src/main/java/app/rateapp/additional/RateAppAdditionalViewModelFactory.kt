/*
 * Builds a RateAppAdditionalViewModel from the dependencies, the AppComponent's audit interactor
 * and the screen source. It also uses values read from the dialog when the factory is invoked: its
 * install-source checks and its event id argument.
 */
package app.rateapp.additional

import app.cards.mapping.isInstalledByGoogle
import app.cards.mapping.isInstalledByHuawei
import app.client.di.AppComponent
import app.config.ScreenSource
import app.rateapp.navigation.RateAppRouterImpl
import app.rateapp.service.RateAppDependencies
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.additional.RateAppAdditionalDialog
import java.util.UUID

class RateAppAdditionalViewModelFactory(
    private val viewModelFactoryBase: RateAppDependencies,
    private val preferences: AppComponent,
    private val isPositive: Boolean?,
    private val router: ScreenSource,
    private val dialog: RateAppAdditionalDialog
) : () -> RateAppAdditionalViewModel {

    /**
     * Each call creates a new router with a fresh navigation context. A null isPositive becomes
     * false, and a missing event_id_arg gets a random UUID, so a dialog opened without arguments
     * gets isPositive false and a new id.
     */
    override fun invoke() = RateAppAdditionalViewModel(
        router = RateAppRouterImpl(ScreenNavigationContext()),
        dependencies = viewModelFactoryBase,
        auditInteractor = preferences.auditInteractor,
        isPositive = isPositive ?: false,
        source = router,
        fromGoogle = isInstalledByGoogle(dialog.requireContext()),
        fromHuawei = isInstalledByHuawei(dialog.requireContext()),
        eventId = dialog.arguments?.getString("event_id_arg") ?: UUID.randomUUID().toString()
    )
}

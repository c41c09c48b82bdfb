/*
 * Builds the view model on each invoke: it wraps a fresh ScreenNavigationContext in a
 * ClaimsNavigator, takes the mapper from the DI module and reads two optional values from the
 * screen's arguments.
 */
package app.claims.freeform

import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.claimsstory.presentation.FreeFormClaimsScreen
import app.config.ModuleMarker
import app.claims.repository.ClaimRepository
import app.claims.data.ClaimsRepository
import app.di.ClientDiModule
import app.di.ClientDiModuleImpl

class FreeFormClaimsViewModelProvider(private val source: ModuleMarker,
                                      private val interactor: ClaimRepository,
                                      private val fileInteractor: ClaimsRepository,
                                      private val diModule: ClientDiModule,
                                      private val screen: FreeFormClaimsScreen
) : Function0<FreeFormClaimsViewModel> {

    override fun invoke(): FreeFormClaimsViewModel {
        // Arguments that are missing give nulls. The date is read only when its key exists,
        // because Bundle.getLong returns 0 for an absent key. The cast throws unless diModule is a
        // ClientDiModuleImpl.
        return FreeFormClaimsViewModel(
                ClaimsNavigator(ScreenNavigationContext()),
                source,
                interactor,
                fileInteractor,
                (diModule as ClientDiModuleImpl).claimsMapper(),
                screen.arguments?.getString("operation_request_id_arg"),
                screen.arguments?.takeIf { it.containsKey("request_create_date_arg") }?.getLong("request_create_date_arg")
        )
    }
}

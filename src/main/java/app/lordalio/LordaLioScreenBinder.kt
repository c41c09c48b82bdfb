/*
 * Wires the LordaLio screen by hand. It takes the app component from Koin and builds the
 * interactor and action mapper from it. It then creates the view model through viewModelOf, binds
 * the model to the screen, and stores the model and the module marker on the screen.
 */
package app.lordalio

import app.lordalio.viewmodel.LordaLioViewModel
import app.ui.util.viewModelOf
import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.client.di.FinanceDependencies
import app.enums.switchmap.ActionMapper
import app.finance.mapper.FinanceNewModelMapper
import app.finance.transfer.match.SourceTransferRule
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.lordalio.view.LordaLioScreen

object LordaLioScreenBinder {

    @JvmStatic
    fun bind(screen: LordaLioScreen) {
        // The AppComponent registered in Koin must be an AppComponent2, or this cast throws
        // ClassCastException.
        val appComponent = screen.getKoin().get<AppComponent>() as AppComponent2
        val marker = appComponent.moduleMarker
        // The same marker instance is shared by the action mapper, the view model and
        // screen.source.
        val actionMapper = ActionMapper(marker)

        // SourceTransferRule fills the OrganizationsInteractor slot, which the interactor's
        // internal cast requires. financeDependencies must be a FinanceDependencies, or the cast
        // below throws.
        val interactor = LordaLioInteractorImpl(
            FinanceNewModelMapper(),
            SourceTransferRule(),
            appComponent.actionRepository,
            (appComponent.financeDependencies as FinanceDependencies).financeRepository()
        )

        screen.viewModelOf {
            LordaLioViewModel(
                moduleMarker = marker,
                localNavigator = LordaLioRouter(ScreenNavigationContext()),
                interactor = interactor,
                actionMapper = actionMapper,
                // falls back to the operations screen when the screen was opened without arguments
                rootDestinationId = screen.arguments?.getInt("root_destination_id_key") ?: R.id.operations_screen,
            )
        }.also { model ->
            model.bind(screen)
            screen.source = marker
            screen.model = model
        }
    }

}

/*
 * Wires the money transfers screen to its dependencies and three view models. bind first copies
 * the finance dependencies and module marker from the app component, then obtains the actions,
 * cards and templates view models through ViewUtils.getViewModel. Each call gets a factory that
 * can build its view model and the host activity. Every view model is bound to the screen before
 * it is handed to its setter. The component comes from Koin's get and must be an AppComponent2, or
 * the casts throw.
 */
package moneytransfers.ui

import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.enums.switchmap.CardsViewModel
import app.enums.switchmap.MoneyTransferActionsViewModel
import app.enums.switchmap.TemplatesViewModel
import app.ui.util.ViewUtils
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

object MoneyTransfersBinder {

    /**
     * requireActivity is called for each view model, so the screen needs a host activity when bind
     * runs.
     */
    @JvmStatic
    fun bind(screen: MoneyTransfersScreen) {
        (screen.get<AppComponent>() as AppComponent2).let {
            val moduleMarker = it.moduleMarker
            screen.setFinanceDependencies(it.financeDependencies)
            screen.setModuleMarker(moduleMarker)
        }
        // The actions and templates factories receive the component's own marker, while the cards
        // factory reads it from the component itself.
        val actionsComponent = screen.get<AppComponent>()
        screen.setActionsViewModel(
            (ViewUtils.getViewModel(
                ViewModelFactory(actionsComponent, (actionsComponent as AppComponent2).moduleMarker),
                screen.requireActivity(),
                MoneyTransferActionsViewModel::class.java,
                "ViewModelProviders.of(th\u2026ator)).get(T::class.java)"
            ) as MoneyTransferActionsViewModel).also {
                // bindScreen runs inside also, so the setter receives a view model that is already
                // bound to this screen.
                it.bindScreen(screen)
            }
        )
        screen.setCardsViewModel(
            (ViewUtils.getViewModel(
                ProviderFactory(screen.get<AppComponent>()),
                screen.requireActivity(),
                CardsViewModel::class.java,
                "ViewModelProviders.of(th\u2026ator)).get(T::class.java)"
            ) as CardsViewModel).also {
                it.bindScreen(screen)
            }
        )
        val templatesComponent = screen.get<AppComponent>()
        screen.setTemplatesViewModel(
            (ViewUtils.getViewModel(
                ServiceFactory(templatesComponent, (templatesComponent as AppComponent2).moduleMarker),
                screen.requireActivity(),
                TemplatesViewModel::class.java,
                "ViewModelProviders.of(th\u2026ator)).get(T::class.java)"
            ) as TemplatesViewModel).also {
                it.bindScreen(screen)
            }
        )
    }
}

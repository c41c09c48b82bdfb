/*
 * Builds a CardsViewModel on demand from the app component, which must be an AppComponent2 whose
 * providers are a ProviderSet.
 */
package moneytransfers.ui

import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.client.di.ProviderSet
import app.enums.switchmap.CardsViewModel
import app.enums.switchmap.savedCardsBinder
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class ProviderFactory(
    val appComponent: AppComponent
) : Function0<CardsViewModel> {

    /**
     * Each call creates a new view model with its own navigation context and binder, while the
     * cards, templates and history providers all come from the component's provider set.
     */
    override fun invoke() =
        (appComponent as AppComponent2).let { component ->
            val providerSet = component.providers as ProviderSet
            CardsViewModel(
                moduleMarker = component.moduleMarker,
                binder = savedCardsBinder(ScreenNavigationContext()),
                cardsProvider = providerSet.cards,
                templatesProvider = providerSet.templates,
                historyProvider = providerSet.history
            )
        }
}

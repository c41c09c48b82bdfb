package app.payments.uin.search.viewmodel

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.payments.uin.search.domain.SearchPaymentsInteractor
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.uin.presentation.PaymentsByUinSearchScreen

/** Gives the UIN search its texts and its view model, searching through the bank's SearchPaymentsService. */
internal object ScreenTracker {

    fun attach(screen: PaymentsByUinSearchScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = component.stringResources
        screen.viewModel = screen.viewModelOf {
            PaymentsByUinSearchViewModel(
                component.stringResources,
                ScreenRouter(ScreenNavigationContext()),
                UinValidator(),
                SearchPaymentsInteractor(component.billboardClient.searchPaymentsService),
                SearchResultMapper(),
                component.auditInteractor,
                screen.arguments?.getInt("root_destination_id_key") ?: R.id.operations_screen
            )
        }.also { it.attach(screen) }
    }
}

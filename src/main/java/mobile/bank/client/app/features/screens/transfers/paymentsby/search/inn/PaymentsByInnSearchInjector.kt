package mobile.bank.client.app.features.screens.transfers.paymentsby.search.inn

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.payments.uin.search.domain.SearchPaymentsInteractor
import app.payments.uin.search.viewmodel.SearchResultMapper
import app.payments.uin.search.viewmodel.ScreenRouter
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.inn.PaymentsByInnSearchScreen

/** Gives the search by INN its texts and its view model, on the bank's SearchPaymentsService. */
fun inject(screen: PaymentsByInnSearchScreen) {
    val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
    screen.source = component.stringResources
    screen.viewModel = screen.viewModelOf {
        PaymentsByInnSearchViewModel(
            component.stringResources,
            ScreenRouter(ScreenNavigationContext()),
            SearchPaymentsInteractor(component.billboardClient.searchPaymentsService),
            SearchResultMapper(),
            screen.arguments?.getInt("root_destination_id_key", R.id.operations_screen) ?: R.id.operations_screen
        )
    }.also { it.attach(screen) }
}

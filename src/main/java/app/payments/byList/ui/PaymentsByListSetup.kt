/*
 * Wires a PaymentsByListScreen to its view model. It reads the search data, a housing-payments
 * flag and a root destination id from the screen arguments, builds the view model with the app's
 * string resources and a router, then binds it and stores it and the strings on the screen.
 */
package app.payments.byList.ui

import app.client.di.AppComponent
import app.payment.charge.model.SearchPaymentsByDataModel
import app.payments.uin.search.viewmodel.ScreenRouter
import app.mobile.core.ui.stories.authorized.transfers.paymentsby.list.PaymentsByListViewModel
import app.ui.util.viewModelOf as obtainViewModel
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.list.PaymentsByListScreen

fun setUp(screen: PaymentsByListScreen) {
    val source = screen.get<AppComponent>().stringResources
    // Null when the screen has no arguments or the key is absent.
    val searchData = screen.arguments?.getParcelableArrayList<SearchPaymentsByDataModel>("search_payments_by_list_data_key")
    // Defaults to false when there are no arguments.
    val isSearchZhkh = screen.arguments?.getBoolean("search_payments_by_list_zhkh_key") ?: false
    // Falls back to R.id.operations_screen both when the key is missing and when arguments is
    // null.
    val topRootDestinationId = screen.arguments?.getInt("root_destination_id_key", R.id.operations_screen) ?: R.id.operations_screen
    screen.obtainViewModel {
        PaymentsByListViewModel(
            source,
            ScreenRouter(ScreenNavigationContext()),
            searchData,
            isSearchZhkh,
            topRootDestinationId
        )
    }.also {
        // Binding happens before the model and source are assigned to the screen.
        it.bind(screen)
        screen.model = it
        screen.source = source
    }
}

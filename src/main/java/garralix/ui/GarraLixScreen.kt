/*
 * Wires the product-list screen to its collaborators and unwires it again. attachScreen builds
 * every mapper from one StringResources and hands them to a CardPaymentConfirmScreen that acts as
 * the list callbacks. It then links that object both ways with a GarraLixPresenter over the
 * products filter, and gives it the screen and a router. detachListeners clears the two references
 * the screen holds. attachScreen needs the screen attached to a context and a navigation host,
 * because it calls requireContext and findNavController.
 */
package garralix.ui

import androidx.navigation.fragment.findNavController
import app.config.StringResources
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.credit.mapping.CreditMapper
import app.credit.mapping.CreditStatusMapper
import app.mobile.client.core.features.authorized.finances.mappers.DepositMapper
import app.mobile.client.core.features.authorized.finances.mappers.InsuranceMapper
import app.mobile.client.core.features.authorized.finances.mappers.ItemMapper
import app.mobile.client.core.features.authorized.finances.mappers.LoanMapper
import app.credit.mapping.SavingItemMapper
import app.credit.mapping.SavingMapper
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.garralix.GarraLixScreen

/**
 * The counterpart of attachScreen: it nulls the string source and the listener on the screen, so
 * the screen no longer refers to the callbacks object.
 */
fun detachListeners(screen: GarraLixScreen) {
    screen.setScreenSource(null)
    screen.setGarraLixListener(null)
}

fun attachScreen(screen: GarraLixScreen) {
    val stringResources = StringResources(screen.requireContext())
    // This ItemMapper is shared by the saving, deposit, credit and loan mappers built next.
    val itemMapper = ItemMapper(true, stringResources)
    val savingMapper = SavingMapper(true, stringResources, itemMapper)
    val depositMapper = DepositMapper(true, stringResources, itemMapper)
    val creditMapper = CreditMapper(true, stringResources, itemMapper)
    val loanMapper = LoanMapper(true, stringResources, itemMapper)
    val creditStatusMapper = CreditStatusMapper(true, null, stringResources)
    val savingItemMapper = SavingItemMapper(true, stringResources)
    val insuranceMapper = InsuranceMapper(true, stringResources)
    val listCallbacks = CardPaymentConfirmScreen(
        savingMapper,
        depositMapper,
        creditMapper,
        loanMapper,
        creditStatusMapper,
        savingItemMapper,
        insuranceMapper
    )
    // Throws ClassCastException unless the Koin AppComponent is an AppComponentImpl.
    val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
    val filter = component.dataComponent.productsFilter()
    val presenter = GarraLixPresenter(filter)
    // The presenter and the callbacks refer to each other, and the router navigates with the
    // screen's nav controller.
    presenter.listener = listCallbacks
    listCallbacks.screen = screen
    listCallbacks.presenter = presenter
    listCallbacks.router = GarraLixRouter(screen.findNavController(), component.productDetailsNavigator)
    screen.setScreenSource(stringResources)
    screen.setGarraLixListener(listCallbacks)
}

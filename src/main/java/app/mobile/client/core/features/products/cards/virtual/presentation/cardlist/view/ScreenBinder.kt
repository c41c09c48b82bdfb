package app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.config.products.cards.virtualcard.order.domain.OrderInteractor
import app.config.products.cards.virtualcard.order.ui.form.VirtualCardRouter
import app.ui.util.viewModelOf
import app.virtualcard.order.OrderVirtualCardPresenter
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.list.view.VccListCardsScreen

/** Gives the virtual card list its texts and its presenter, on the bank's VccService. */
object ScreenBinder {

    fun bind(screen: VccListCardsScreen, productCode: String, bannerId: String) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = component.stringResources
        screen.model = screen.viewModelOf {
            OrderVirtualCardPresenter(
                productCode,
                bannerId,
                VirtualCardRouter(ScreenNavigationContext()),
                OrderInteractor(component.billboardClient.vccService, bannerId)
            ).apply { bindRouter() }
        }
        screen.model.attach(screen)
    }
}

package mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui

import androidx.fragment.app.Fragment
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.OrderNavigatorImpl
import app.elnorix.data.DigitalCardRepositoryImpl
import app.elnorix.domain.DigitalCardRepositoryAdapter
import app.ui.util.viewModelOf
import elnorix.order.viewmodel.DigitalCardOrderViewModel
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.order.view.DigitalCardOrderScreen

/** Gives the order screen its texts and its view model, made with the bank's card calls and the app's issue audit. */
object DigitalCardOrderInjector {
    fun inject(screen: DigitalCardOrderScreen, cardId: String, eventId: String) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.strings = component.strings
        screen.model = screen.viewModelOf {
            val navContext = ScreenNavigationContext<Fragment>()
            DigitalCardOrderViewModel(
                navContext,
                cardId,
                DigitalCardRepositoryAdapter(DigitalCardRepositoryImpl(component.billboardClient.cardService)),
                OrderNavigatorImpl(navContext),
                component.cardIssueAuditor,
                eventId,
            )
        }
        screen.model.navigateTo(screen)
    }
}

package app.mobile.client.core.stories.authorized.main.loyalty.detach

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.loyalty.cashback.viewmodel.CardsSharedViewModel
import app.loyalty.navigation.CashbackNavigator
import app.mobile.client.core.stories.authorized.main.loyalty.detach.model.LoyaltyDetachViewModel
import app.ui.util.createViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.detach.view.LoyaltyDetachScreen

/** Gives the detach screen its view model (with the bank's loyalty service and the stored cards), the shared changes and its texts. */
object DetachInjector {

    fun inject(screen: LoyaltyDetachScreen) {
        val component = screen.get<AppComponent>() as AppComponentImpl
        screen.model = {
            LoyaltyDetachViewModel(
                component.services.loyaltyService,
                component.cardStore(),
                component.stringResources,
                CashbackNavigator(ScreenNavigationContext<Fragment>())
            )
        }.createViewModel(screen, LoyaltyDetachViewModel::class.java)
        screen.model.attach(screen)
        screen.changedModel = ViewModelProvider(screen.requireActivity()).get(CardsSharedViewModel::class.java)
        screen.source = component.stringResources
    }
}

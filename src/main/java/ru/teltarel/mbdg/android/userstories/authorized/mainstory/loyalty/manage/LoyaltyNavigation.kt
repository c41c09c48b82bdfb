package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.manage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.loyalty.CardSource
import app.loyalty.cashback.viewmodel.CardsSharedViewModel
import app.loyalty.manage.LoyaltyRouterImpl
import app.loyalty.manage.connect.LoyaltyManageViewModel
import app.loyalty.navigation.cards.CardsInteractor
import app.loyalty.navigation.mapper.CategoriesMapper
import app.ui.util.createViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.manage.view.LoyaltyManageScreen
import selectcard.domain.mapper.SelectCardMapper

/** Gives the card's program screen its model (with the bank's loyalty service and the stored cards and accounts), the shared changes and its texts. */
object LoyaltyNavigation {

    fun configure(screen: LoyaltyManageScreen) {
        val component = screen.get<AppComponent>() as AppComponentImpl
        val selectMapper = SelectCardMapper()
        screen.model = {
            LoyaltyManageViewModel(
                CardSource(
                    component.services.loyaltyService,
                    component.cardStore(),
                    component.accountStore(),
                    selectMapper,
                    CategoriesMapper()
                ),
                component.stringResources,
                LoyaltyRouterImpl(ScreenNavigationContext<Fragment>()),
                component.financeDependencies,
                CardsInteractor(component.stringResources),
                selectMapper
            )
        }.createViewModel(screen, LoyaltyManageViewModel::class.java)
        screen.model.attach(screen)
        screen.changedModel = ViewModelProvider(screen.requireActivity()).get(CardsSharedViewModel::class.java)
        screen.source = component.stringResources
    }
}

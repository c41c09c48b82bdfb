/*
 * Wires a LoyaltyTravelScreen like the cashback setup does, but builds a TravelLoyaltyViewModel
 * through TravelViewModelFactory. The services and profile come from the Koin AppComponent, and
 * the mappers and interactor are created new. The restored card state comes from the
 * activity-scoped LoyaltyViewModel. No CardsSharedViewModel is assigned here. The screen must have
 * an activity, because activity!! throws otherwise.
 */
package app.loyalty.navigation

import androidx.lifecycle.ViewModelProviders
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.loyalty.cashback.viewmodel.LoyaltyViewModel
import app.loyalty.cashback.viewmodel.TravelLoyaltyViewModel
import androidx.fragment.app.Fragment
import app.loyalty.navigation.cards.CardsInteractor as CardsPresenter
import app.payment.mapper.CardPresentationMapper
import selectcard.domain.mapper.SelectCardMapper
import app.ui.util.createViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyTravelScreen

object TravelScreenSetup {

    fun setup(screen: LoyaltyTravelScreen) {
        val di = screen.get<AppComponent>()
        // Throws ClassCastException for another component type. di is also passed on as appConfig,
        // which the factory casts again.
        val component = di as AppComponentImpl
        val loyaltyService = component.services.loyaltyService
        val moduleMarker = component.moduleMarker
        val profile = component.userProfile
        val cardsRewards = CardPresentationMapper()
        val cardsPresenter = CardsPresenter(components = moduleMarker)
        val rewardsMapper = SelectCardMapper()
        // A new context per setup.
        val navContext = ScreenNavigationContext<Fragment>()

        // Activity-scoped, so restoredState is the same object the cashback screen of this
        // activity reads.
        val loyaltyViewModel = ViewModelProviders.of(screen.activity!!).get(LoyaltyViewModel::class.java)
        val restoredState = loyaltyViewModel.restoredState

        screen.model = TravelViewModelFactory(
                components = moduleMarker,
                loyaltyService = loyaltyService,
                profile = profile,
                cardsRewards = cardsRewards,
                cardsPresenter = cardsPresenter,
                rewardsMapper = rewardsMapper,
                restoredState = restoredState,
                navContext = navContext,
                appConfig = di
            ).createViewModel(screen, TravelLoyaltyViewModel::class.java)

        screen.model.attach(screen)
        screen.loyaltyModel = loyaltyViewModel
        screen.source = moduleMarker
    }

}

/*
 * Wires a LoyaltyCashbackScreen. It takes the loyalty service, module marker and profile from the
 * Koin AppComponent and builds new mappers and a new interactor. LoyaltyViewModelFactory then
 * creates the screen's CashbackState with a new navigation context. The restored card state comes
 * from the activity-scoped LoyaltyViewModel. Call setup only once the screen has an activity,
 * since activity!! throws otherwise.
 */
package app.loyalty.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.loyalty.navigation.CashbackState
import app.loyalty.cashback.viewmodel.CardsSharedViewModel
import app.loyalty.cashback.viewmodel.LoyaltyViewModel
import app.loyalty.navigation.cards.CardsInteractor
import app.payment.mapper.CardPresentationMapper
import selectcard.domain.mapper.SelectCardMapper
import app.ui.util.createViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

object CashbackScreenSetup {

    fun setup(screen: LoyaltyCashbackScreen) {
        val di = screen.get<AppComponent>()
        // Throws ClassCastException if Koin supplies another AppComponent implementation.
        val component = di as AppComponentImpl
        val loyaltyService = component.services.loyaltyService
        val moduleMarker = component.moduleMarker
        val profile = component.userProfile
        val cardsRepository = CardPresentationMapper()
        val cardsPresenter = CardsInteractor(components = moduleMarker)
        val rewardsMapper = SelectCardMapper()
        // The factory wraps this context, new on every setup, in a CashbackNavigator.
        val navContext = ScreenNavigationContext<Fragment>()

        // Activity-scoped, so this LoyaltyViewModel and its restoredState are the same instances
        // the travel screen of this activity receives.
        val loyaltyViewModel = ViewModelProviders.of(screen.activity!!).get(LoyaltyViewModel::class.java)
        val restoredState = loyaltyViewModel.restoredState

        screen.model = LoyaltyViewModelFactory(
                components = moduleMarker,
                loyaltyService = loyaltyService,
                profile = profile,
                cardsRepository = cardsRepository,
                cardsPresenter = cardsPresenter,
                rewardsMapper = rewardsMapper,
                restoredState = restoredState,
                navContext = navContext,
                appConfig = di
            ).createViewModel(screen, CashbackState::class.java)

        screen.model.attach(screen)
        screen.loyaltyModel = loyaltyViewModel
        // The same activity-scoped instance that CategoriesSheetSetup gives the categories sheet,
        // so both screens share one object.
        screen.changedModel = ViewModelProviders.of(screen.activity!!).get(CardsSharedViewModel::class.java)
        screen.source = moduleMarker
    }

}

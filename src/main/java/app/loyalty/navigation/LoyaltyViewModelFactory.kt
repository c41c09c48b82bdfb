/*
 * A factory lambda that builds a new CashbackState on each invoke. It uses the dependencies
 * CashbackScreenSetup gathers and wraps the navigation context in a new CashbackNavigator.
 */
package app.loyalty.navigation

import androidx.fragment.app.Fragment
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.UserProfile
import app.config.ModuleMarker
import app.loyalty.navigation.CashbackState
import app.loyalty.navigation.cards.CardsInteractor
import app.payment.mapper.CardPresentationMapper
import selectcard.domain.mapper.SelectCardMapper
import ru.teltarel.mbdg.android.client_sdk.services.LoyaltyService
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class LoyaltyViewModelFactory(
    private val components: ModuleMarker,
    private val loyaltyService: LoyaltyService,
    private val profile: UserProfile,
    private val cardsRepository: CardPresentationMapper,
    private val cardsPresenter: CardsInteractor,
    private val rewardsMapper: SelectCardMapper,
    private val restoredState: SelectedCardState,
    private val navContext: ScreenNavigationContext<*>,
    private val appConfig: AppComponent
) : () -> CashbackState {

    /**
     * Every argument except navigator is passed by position, so this order must match
     * CashbackState's constructor. Type erasure leaves the Fragment cast unchecked.
     */
    override fun invoke(): CashbackState = CashbackState(
        components,
        loyaltyService,
        profile,
        cardsRepository,
        cardsPresenter,
        rewardsMapper,
        restoredState,
        navigator = CashbackNavigator(navContext as ScreenNavigationContext<Fragment>)
    )

}

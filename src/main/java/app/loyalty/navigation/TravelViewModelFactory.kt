/*
 * A factory lambda that builds a new TravelLoyaltyViewModel on each invoke. It maps the stored
 * dependencies onto named arguments and creates a new LoyaltyNavigator over the navigation
 * context.
 */
package app.loyalty.navigation

import androidx.fragment.app.Fragment
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.UserProfile
import app.config.ModuleMarker
import app.loyalty.cashback.viewmodel.TravelLoyaltyViewModel
import app.config.StringResources
import app.data.DataSource
import app.loyalty.navigation.cards.CardsInteractor as CardsPresenter
import app.payment.mapper.CardPresentationMapper
import selectcard.domain.mapper.SelectCardMapper
import ru.teltarel.mbdg.android.client_sdk.services.LoyaltyService
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class TravelViewModelFactory(
    private val components: ModuleMarker,
    private val loyaltyService: LoyaltyService,
    private val profile: UserProfile,
    private val cardsRewards: CardPresentationMapper,
    private val cardsPresenter: CardsPresenter,
    private val rewardsMapper: SelectCardMapper,
    private val restoredState: SelectedCardState,
    private val navContext: ScreenNavigationContext<*>,
    private val appConfig: AppComponent
) : () -> TravelLoyaltyViewModel {

    /**
     * Each invoke casts the module marker to StringResources, and appConfig to DataSource and to
     * AppComponentImpl for auditInteractor; any mismatch throws ClassCastException. Type erasure
     * leaves the Fragment context cast unchecked. restoredState is passed in as the interactor.
     */
    override fun invoke() = TravelLoyaltyViewModel(
        source = components as StringResources,
        api = loyaltyService,
        dataSource = appConfig as DataSource,
        cardMapper = cardsRewards,
        mapper = cardsPresenter,
        selectMapper = rewardsMapper,
        interactor = restoredState,
        router = LoyaltyNavigator(navContext as ScreenNavigationContext<Fragment>),
        auditInteractor = (appConfig as AppComponentImpl).auditInteractor
    )
}

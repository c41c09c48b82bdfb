package app.loyalty

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.loyalty.cashback.ui.LoyaltyRetryState
import app.loyalty.cashback.viewmodel.LoyaltyCashbackViewModel
import app.loyalty.navigation.CashbackNavigator
import app.loyalty.navigation.ConfirmStateKind
import app.loyalty.navigation.cards.CardsInteractor
import app.mobile.client.main.stories.authorized.home.loyalty.view.CategoriesState
import app.mobile.client.main.stories.authorized.home.loyalty.view.TurnoverState
import app.payment.mapper.CardPresentationMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAvailableStatus
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgram
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyStatus
import ru.teltarel.mbdg.android.datasource.models.CardLoyaltyModel
import ru.teltarel.mbdg.android.datasource.models.LoyaltyModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import selectcard.domain.mapper.SelectCardMapper
import java.math.BigDecimal

/** The cashback program's branches: a program the bank blocks for a while, and a card whose data did not come. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCashbackRulesTest {

    private val host = ProductsHost("loyalty")

    @After
    fun stop() = host.stop()

    private fun model(): LoyaltyCashbackViewModel {
        host.start()
        val component = RuntimeEnvironment.getApplication().getKoin().get<AppComponent>() as AppComponentImpl
        return LoyaltyCashbackViewModel(
            component.stringResources, component.services.loyaltyService, component.userProfile, CardPresentationMapper(),
            CardsInteractor(component.stringResources), SelectCardMapper(), ConfirmStateKind(), CashbackNavigator(ScreenNavigationContext())
        )
    }

    private fun program(availability: LoyaltyAvailableStatus, loyaltyId: String) = LoyaltyModel(
        LoyaltyProgram.CASHBACK, BigDecimal.TEN, availability,
        listOf(CardLoyaltyModel(loyaltyId, "C1", LoyaltyStatus.ACTIVE, BigDecimal.ONE, BigDecimal.TEN, null, null))
    )

    @Test
    fun aProgramBlockedForAWhileShowsNoCardAndAsksTheBankNothing() {
        val model = model()
        model.setLoyaltyModel(program(LoyaltyAvailableStatus.TEMPORARY_BLOCKED, "L1"))

        val state = model.state().value!!
        assertTrue((state.state as TurnoverState.Hidden).hidden)
        assertEquals(CategoriesState.Hidden, state.categoriesState)
        assertTrue(host.server.requests.none { it.path.startsWith("/loyalty/") })
    }

    @Test
    fun aCardWhoseDataDidNotComeIsOfferedToLoadAgain() {
        val model = model()
        model.setLoyaltyModel(program(LoyaltyAvailableStatus.AVAILABLE, "L2"))

        host.waitFor { model.state().value!!.retryState as? LoyaltyRetryState.Available }
        assertEquals(CategoriesState.Hidden, model.state().value!!.categoriesState)
    }
}

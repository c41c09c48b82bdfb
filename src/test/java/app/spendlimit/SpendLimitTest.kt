package app.spendlimit

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.navigation.actions.CardLimitNavigator
import app.spendlimit.viewmodel.SpendLimitScreenViewModel
import app.storage.Storage
import java.math.BigDecimal
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.LoadingState
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.model.SpendLimitModel
import org.junit.After
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardLimitOperationType
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** A card's limits: loaded from the bank grouped by operation, and one of them changed. */
@RunWith(RobolectricTestRunner::class)
class SpendLimitTest {

    private val host = ProductsHost("cards")

    @After
    fun stop() = host.stop()

    @Test
    fun limitsAreGroupedAndAChangeGoesToTheBank() {
        val app = RuntimeEnvironment.getApplication()
        host.start()
        val component = app.getKoin().get<AppComponent>() as AppComponentImpl
        val limits = SpendLimitScreenViewModel(
            component, Storage(android.preference.PreferenceManager.getDefaultSharedPreferences(app)),
            CardLimitNavigator(ScreenNavigationContext()), component.auditInteractor
        )
        limits.setCardId("C1")
        limits.loadData()
        host.waitFor { (limits.state.value?.content is ScreenContent.LoadedContent).takeIf { it } }

        val groups = (limits.state.value?.content as ScreenContent.LoadedContent).groups
        assertEquals(listOf(CardLimitOperationType.CASH_WITHDRAWAL, CardLimitOperationType.ONLINE_SHOPPING), groups.map { it.operationType })
        val daily = groups[0].limits.first()
        assertEquals(5000, daily.limitAmount.toInt())

        val change = SpendLimitModel("C1", daily, component.billboardClient.cardService, limits,
            component.auditInteractor, component.stringResources, ScreenNavigationContext())
        change.loadingState.observeForever { }
        change.save("7 500")
        host.waitFor { (change.loadingState.value == LoadingState.Done).takeIf { it } }

        assertTrue(host.server.requests.single { it.method == "PATCH" }.body.contains("\"limitAmount\":7500"))
        // Back on the limits screen, the changed limit shows without asking the bank again.
        limits.loadData()
        val shown = (limits.state.value?.content as ScreenContent.LoadedContent).groups[0].limits.first()
        assertEquals(BigDecimal("7500"), shown.limitAmount)
        assertEquals(1, host.server.requests.count { it.path == "/card/C1/limit" && it.method == "GET" })
    }
}

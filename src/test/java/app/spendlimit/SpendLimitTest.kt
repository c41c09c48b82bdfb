package app.spendlimit

import android.os.Looper
import android.preference.PreferenceManager
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.navigation.actions.CardLimitNavigator
import app.spendlimit.viewmodel.SpendLimitScreenViewModel
import app.storage.Storage
import app.store.BillboardClient
import bankserver.BankServer
import java.io.File
import java.math.BigDecimal
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.LoadingState
import mobile.banking.client.app.stories.authorized.main.spendlimit.view.model.SpendLimitModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardLimitOperationType
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** A card's limits: loaded from the bank grouped by operation, and one of them changed. */
@RunWith(RobolectricTestRunner::class)
class SpendLimitTest {

    @get:Rule
    val data = TemporaryFolder()

    private val server by lazy { BankServer(data.root) }

    @After
    fun stop() = server.shutdown()

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        error("not done in time")
    }

    private fun limit(operation: String, type: String, amount: Int) =
        """{"currencyCode":"RUB","expendedAmount":100,"limitAmount":$amount,"limitType":"$type","maxLimitAmount":50000,"operationType":"$operation"}"""

    @Test
    fun limitsAreGroupedAndAChangeGoesToTheBank() {
        val folder = data.newFolder("GET", "card", "C1")
        File(folder, "limit.json").writeText(
            """{"result":{"status":200,"code":"CRDX.00000"},"data":{"cardId":"C1","limit":[${limit("CASH_WITHDRAWAL", "MONTHLY", 30000)},
            |${limit("ONLINE_SHOPPING", "DAILY", 10000)},${limit("CASH_WITHDRAWAL", "DAILY", 5000)}]}}""".trimMargin()
        )
        File(data.newFolder("PATCH", "card", "C1"), "limit.json").writeText("""{"result":{"status":200,"code":"CRDX.00000"},"data":{"cardId":"C1"}}""")
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(BillboardClient.BASE_URL, server.start()).commit()
        val component = app.getKoin().get<AppComponent>() as AppComponentImpl
        val limits = SpendLimitScreenViewModel(
            component, Storage(PreferenceManager.getDefaultSharedPreferences(app)),
            CardLimitNavigator(ScreenNavigationContext()), component.auditInteractor
        )
        limits.setCardId("C1")
        limits.loadData()
        waitFor { limits.state.value?.content is ScreenContent.LoadedContent }

        val groups = (limits.state.value?.content as ScreenContent.LoadedContent).groups
        assertEquals(listOf(CardLimitOperationType.CASH_WITHDRAWAL, CardLimitOperationType.ONLINE_SHOPPING), groups.map { it.operationType })
        val daily = groups[0].limits.first()
        assertEquals(5000, daily.limitAmount.toInt())

        val change = SpendLimitModel("C1", daily, component.billboardClient.cardService, limits,
            component.auditInteractor, component.stringResources, ScreenNavigationContext())
        change.loadingState.observeForever { }
        change.save("7 500")
        waitFor { change.loadingState.value == LoadingState.Done }

        assertTrue(server.requests.single { it.method == "PATCH" }.body.contains("\"limitAmount\":7500"))
        // Back on the limits screen, the changed limit shows without asking the bank again.
        limits.loadData()
        val shown = (limits.state.value?.content as ScreenContent.LoadedContent).groups[0].limits.first()
        assertEquals(BigDecimal("7500"), shown.limitAmount)
        assertEquals(1, server.requests.count { it.method == "GET" })
    }
}

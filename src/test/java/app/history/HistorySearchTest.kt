package app.history

import android.os.Looper
import android.preference.PreferenceManager
import androidx.paging.PagedList
import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.history.navigation.HistoryDetailsNavigator
import app.history.navigation.screen.HintState
import app.history.navigation.screen.PageState
import app.history.navigation.viewmodel.DatePickerModel
import app.history.paging.item.ActionItem
import app.history.paging.item.HeaderItem
import app.history.paging.item.HistoryItem
import app.store.BillboardClient
import bankserver.BankServer
import java.io.File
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
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Searching an account's history: the bank is asked with the text and period, and the found operations are listed by day. */
@RunWith(RobolectricTestRunner::class)
class HistorySearchTest {

    @get:Rule
    val data = TemporaryFolder()

    private val server by lazy { BankServer(data.root) }

    @After
    fun stop() = server.shutdown()

    private fun model(): DatePickerModel {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(BillboardClient.BASE_URL, server.start()).commit()
        val component = RuntimeEnvironment.getApplication().getKoin().get<AppComponent2>().appComponent
        return DatePickerModel(
            colors = component.colors,
            timeInfo = component.timeInfo(),
            router = HistoryDetailsNavigator(ScreenNavigationContext()),
            historyRepository = component.historyRepository,
            itemUids = component.itemUids,
            timeFormatter = component.timeFormatter
        )
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        error("not done in time")
    }

    private fun operation(uid: String, date: String, sum: String) =
        """{"uid":"$uid","title":"Кафе","name":"Кофейня","date":"$date","sum":$sum,"currency":"RUB","direction":"OUT"}"""

    @Test
    fun findsTheAccountsOperationsByTextAndPeriod() {
        File(data.newFolder("GET"), "chronology.json").writeText(
            """{"result":{"status":200,"code":"CHRN.00000"},"data":{"page":0,"chronology":[""" +
                operation("A1", "2026-12-10T09:00:00.000", "150.00") + "," +
                operation("A2", "2026-12-10T18:30:00.000", "90.50") + "]}}"
        )
        val model = model()
        val lists = mutableListOf<PagedList<ActionItem>>()
        model.hintState.observeForever { lists += it }
        model.accountCode = "40817810000000000001"
        model.load()
        waitFor { lists.isNotEmpty() }

        model.search("кофе")
        waitFor { lists.size >= 2 }
        model.pickFirstDay(1765324800000) // 10.12.2025
        model.pickLastDay(1765497600000) // 12.12.2025
        waitFor { lists.size >= 3 && model.viewState.value?.pageState == PageState.Content }

        val found = lists.last()
        assertEquals(listOf("A1", "A2"), found.filterIsInstance<HistoryItem>().map { it.model.uid })
        assertTrue(found.first() is HeaderItem)
        val request = server.requests.last { it.path.startsWith("/chronology") }.path
        assertTrue(request, request.contains("accountCode=40817810000000000001"))
        assertTrue(request, request.contains("text=%D0%BA%D0%BE%D1%84%D0%B5"))
        assertTrue(request, request.contains("operationDateFrom=2025-12-10T00%3A00%3A00.000"))
        assertTrue(request, request.contains("operationDateTo=2025-12-12T23%3A59%3A59.999"))
        assertTrue(model.viewState.value?.hintState is HintState.Visible)
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.mainstory.history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.navigation.screen.PageState
import app.productinfo.binders.HistoryItemHolder
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.fcm.RbFirebaseMessagingService
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.history.details.presentation.view.HistoryDetailsScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.history.search.presentation.view.HistorySearchScreen

/** The history search opened for an account or a card: its operations from the bank, listed by day, and their details. */
@RunWith(RobolectricTestRunner::class)
class HistorySearchScreenTest {

    private var host = ProductsHost("history")

    @get:Rule
    val temp = TemporaryFolder()

    private val cardHost = ProductsHost("history-card")

    @After
    fun stop() {
        host.stop()
        cardHost.stop()
    }

    /** From home: the savings account's page, then the search of its history. */
    private fun open(): HistorySearchScreen {
        val main = host.login()
        host.waitForStoredAccounts()
        host.productsList(1).getChildAt(0).tap()
        host.waitFor { main.findViewById<View>(R.id.history_search) }.tap()
        return host.waitFor { host.navHost.childFragmentManager.primaryNavigationFragment as? HistorySearchScreen }
    }

    private fun rows(screen: HistorySearchScreen, host: ProductsHost = this.host): List<RecyclerView.ViewHolder> {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerViewId)!!
        host.waitFor { list.adapter?.itemCount?.takeIf { it >= 3 } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    @Test
    fun showsTheAccountsOperations() {
        assertEquals(2, rows(open()).count { it is HistoryItemHolder })
        assertTrue(host.server.requests.any { it.path.startsWith("/chronology?accountCode=40817810000000000001") })
    }

    /** From the products tab: a card's page, whose history header's search opens the search of the card's history. */
    @Test
    fun aCardsPageSearchesTheCardsHistory() {
        val (main, page) = cardHost.openCard()
        cardHost.waitFor { cardHost.server.requests.lastOrNull { it.path.startsWith("/chronology?cardId=C7") } } // the page's own history
        val asked = cardHost.server.requests.size
        // The user scrolls down to the card's history, under its header with the search.
        val list = page.findViewById<RecyclerView>(R.id.product_info_list)!!
        cardHost.waitFor { list.findViewById<View>(R.id.history_search) ?: run { list.scrollBy(0, 40); null } }.tap()
        val screen = cardHost.waitFor { cardHost.screenOf<HistorySearchScreen>(main) }
        assertEquals(2, rows(screen, cardHost).count { it is HistoryItemHolder })
        assertTrue(cardHost.server.requests.drop(asked).any { it.path.startsWith("/chronology?cardId=C7") })
    }

    /** The bank's push that the history changed reloads the history shown. */
    @Test
    fun aHistoryPushReloadsTheShownHistory() {
        rows(open())
        val asked = host.server.requests.size
        Robolectric.buildService(RbFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundleOf("event" to "CHRONOLOGY_UPDATED")))
        host.waitFor { host.server.requests.drop(asked).lastOrNull { it.path.startsWith("/chronology?accountCode=40817810000000000001") } }
    }

    @Test
    fun asksTheBankWithTheSearchTextAndPeriod() {
        val screen = open()
        rows(screen)
        val model = screen.model
        model.search("кофе")
        host.waitFor { host.server.requests.lastOrNull { "text=" in it.path } }
        // The search's list shows first: the period reloads the list that the search made (handed over later).
        host.waitFor { model.viewState.value?.pageState?.takeIf { it != PageState.Loading } }
        model.pickFirstDay(1765324800000) // 10.12.2025
        model.pickLastDay(1765497600000) // 12.12.2025
        val request = host.waitFor { host.server.requests.lastOrNull { "operationDateTo" in it.path }?.path }
        assertTrue(request, request.contains("text=%D0%BA%D0%BE%D1%84%D0%B5"))
        assertTrue(request, request.contains("operationDateFrom=2025-12-10T00%3A00%3A00.000"))
        assertTrue(request, request.contains("operationDateTo=2025-12-12T23%3A59%3A59.999"))
    }

    /** A text and a period that found nothing: "Снять фильтры" asks the bank for all the operations, and they show. */
    @Test
    fun clearingTheFiltersAsksForAllTheOperations() {
        val data = temp.newFolder().also { File("src/test/resources/history").copyRecursively(it) }
        host = ProductsHost(folder = data)
        val screen = open()
        rows(screen)
        screen.holder.searchField.input().setText("кофе")
        host.waitFor { host.server.requests.lastOrNull { "text=" in it.path } }
        host.waitFor { screen.model.viewState.value?.pageState?.takeIf { it != PageState.Loading } }
        val answer = File(data, "GET/chronology.json")
        val all = answer.readText()
        answer.writeText(all.replace(Regex("\\[.*]"), "[]")) // nothing in the period
        screen.model.pickFirstDay(1765324800000) // 10.12.2025
        screen.model.pickLastDay(1765497600000) // 12.12.2025
        val clear = host.waitFor { screen.holder.button.takeIf { it.isShown } }
        answer.writeText(all)
        clear.tap()
        assertEquals(2, rows(screen).count { it is HistoryItemHolder })
        val request = host.server.requests.last { it.path.startsWith("/chronology?") }.path
        assertTrue(request, "text=" !in request && "operationDate" !in request)
    }

    /** The details sheet shows the operation's rows; its "Квитанция" saves the receipt. */
    @Test
    fun anOperationOpensItsDetailsAndSavesItsReceipt() {
        rows(open()).first { it is HistoryItemHolder }.itemView.tap()
        val details = host.waitFor { host.navHost.childFragmentManager.fragments.firstNotNullOfOrNull { it as? HistoryDetailsScreen } }
        val list = details.requireView().findViewById<RecyclerView>(R.id.recyclerViewId)!!
        val shown = host.waitFor { host.findAll(list, TextView::class.java).filter { it.isShown }.map { it.text.toString() }.takeIf { "Квитанция" in it } }
        assertTrue(shown.toString(), "Кофейня" in shown && "−150,00 ₽" in shown)

        host.findAll(list, TextView::class.java).first { it.text.toString() == "Квитанция" }.tap()
        val receipt = File(details.requireContext().getExternalFilesDir(null), "A1.pdf")
        host.waitFor { receipt.takeIf { it.isFile } }
        assertTrue(receipt.readText().contains("%PDF-receipt"))
    }
}

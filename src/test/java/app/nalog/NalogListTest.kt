package app.nalog

import androidx.core.os.bundleOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView

/** The bank's link to taxes (companyapp://payments/fns/) hands the bank its draft and lists the taxes to pay. */
@RunWith(RobolectricTestRunner::class)
class NalogListTest {

    private val host = ProductsHost("charges-nalog")

    @After
    fun stop() = host.stop()

    @Test
    fun linkListsTheTaxesToPay() {
        val activity = host.start()
        host.waitForStoredAccounts()
        host.navigation.navigate(R.id.nalog_graph, bundleOf("uri" to "companyapp://payments/fns/DRAFT1"))
        val taxes = host.waitFor { host.findAll(activity.window.decorView, PenaltyView::class.java).takeIf { it.size == 2 } }
        assertEquals(R.id.nalog_list_screen, host.navigation.currentDestination?.id)
        assertTrue(host.server.requests.single { it.path == "/nalog" }.body.contains("\"nalogDraft\":\"companyapp://payments/fns/DRAFT1\""))
        assertTrue(host.server.requests.any { it.path == "/nalog/List" })
        assertEquals(2, taxes.size)
    }
}

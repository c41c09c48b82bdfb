package app.loyalty

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

/** The cashback program's branches, opened from the card's "Bonuses": a program the bank blocks for a while, and a card whose data did not come. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCashbackRulesTest {

    private var host: ProductsHost? = null

    @After
    fun stop() {
        host?.stop()
    }

    private fun openCashback(data: String): Pair<ProductsHost, android.view.View> {
        val host = ProductsHost(data).also { this.host = it }
        val hub = openLoyaltyHub(host)
        return host to host.waitFor { (programOf(hub) as? LoyaltyCashbackScreen)?.view }
    }

    @Test
    fun aProgramBlockedForAWhileShowsNoCardAndAsksTheBankNothing() {
        val (host, cashback) = openCashback("loyalty-blocked")

        host.waitFor { host.findAll(cashback, TextView::class.java).firstOrNull { it.isShown && it.text.startsWith("Cashback unavailable") } }
        assertTrue(host.server.requests.none { it.path.startsWith("/loyalty/") })
    }

    @Test
    fun aCardWhoseDataDidNotComeIsOfferedToLoadAgain() {
        val (host, cashback) = openCashback("loyalty-refused")

        host.waitFor { host.findAll(cashback, TextView::class.java).firstOrNull { it.isShown && it.text == "Не удалось загрузить данные программы" } }
        assertTrue(host.server.requests.any { it.path == "/loyalty/L2/category" })
    }
}

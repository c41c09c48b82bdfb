package app.loyalty

import android.widget.TextView
import app.config.StringResources
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The cashback program's branches, opened from the card's "Bonuses": a program the bank blocks for a while, and a card whose data did not come. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCashbackRulesTest {

    private var host: ProductsHost? = null

    @get:Rule
    val temp = TemporaryFolder()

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

    /** The card's data did not come; asked again, the bank sends it: the categories show and the message is gone. */
    @Test
    fun aCardWhoseDataComesWhenAskedAgainShowsItWithoutTheMessage() {
        val data = temp.newFolder().also { File("src/test/resources/loyalty-refused").copyRecursively(it) }
        File("src/test/resources/loyalty/GET/loyalty/L1/category.json").copyTo(File(data, "GET/loyalty/L2/category.then.json"))
        File("src/test/resources/loyalty/GET/loyalty/L1/rule.json").copyTo(File(data, "GET/loyalty/L2/rule.then.json"))
        val host = ProductsHost(folder = data).also { this.host = it }
        val hub = openLoyaltyHub(host)
        val cashback = host.waitFor { (programOf(hub) as? LoyaltyCashbackScreen)?.view }
        val failed = "Не удалось загрузить данные программы"
        host.waitFor { host.findAll(cashback, TextView::class.java).firstOrNull { it.isShown && it.text == failed } }

        val retry = StringResources(cashback.context).retryTitle
        host.findAll(cashback, ButtonView::class.java).first { it.isShown && it.title.toString() == retry }.tap()

        host.waitFor { host.findAll(cashback, TextView::class.java).firstOrNull { it.isShown && it.text == "Кафе и рестораны" } }
        assertTrue(host.findAll(cashback, TextView::class.java).none { it.isShown && it.text == failed })
    }
}

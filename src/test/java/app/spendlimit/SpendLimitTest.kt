package app.spendlimit

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import java.io.File
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.spendlimit.view.ChangeLimitScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.spendlimit.view.NoLimitsScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.spendlimit.view.SpendLimitScreen
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

/** A card's limits: loaded from the bank grouped by operation, and one of them changed. */
@RunWith(RobolectricTestRunner::class)
class SpendLimitTest {

    @get:Rule
    val temp = TemporaryFolder()

    private var host = ProductsHost("cards")

    @After
    fun stop() = host.stop()

    @Test
    fun limitsAreGroupedAndAChangeGoesToTheBank() {
        val main = host.tapCardAction("Spending limits")
        fun groups() = host.waitFor { host.screenOf<SpendLimitScreen>(main)?.view?.let { host.find(it, RecyclerView::class.java) }?.takeIf { it.childCount == 2 } }
        val titles = (0 until 2).map { host.findAll(groups().getChildAt(it), TextView::class.java).first().text.toString() }
        assertEquals(listOf("Cash withdraw title", "Online shopping title"), titles)

        host.findAll(groups().getChildAt(0), TextView::class.java).first { it.text.contains("/ 5000 RUB") }.tap()
        val input = host.waitFor { host.screenOf<ChangeLimitScreen>(main)?.view?.let { host.find(it, InputView::class.java) } }
        input.text = "7500"
        input.rightView.tap()

        host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" } }.let { assertTrue(it.body.contains("\"limitAmount\":7500")) }
        // The screen says the change is made (its caption shows).
        host.waitFor { host.screenOf<ChangeLimitScreen>(main)?.view?.let { host.findAll(it, TextView::class.java) }?.firstOrNull { it.text == "Caption" && it.isShown } }
        // Back on the limits screen, the changed limit shows without asking the bank again.
        main.onBackPressedDispatcher.onBackPressed()
        host.waitFor { host.screenOf<SpendLimitScreen>(main)?.view?.let { host.findAll(it, TextView::class.java) }?.firstOrNull { it.text.contains("/ 7500 RUB") } }
        assertEquals(1, host.server.requests.count { it.path == "/card/C1/limit" && it.method == "GET" })
    }

    @Test
    fun aCardWithoutLimitsSaysSoAndItsButtonLeadsBack() {
        // The bank gives no limits for the card.
        val data = temp.newFolder().also { File("src/test/resources/cards").copyRecursively(it) }
        File(data, "GET/card/C1/limit.json").delete()
        host = ProductsHost(folder = data)
        val main = host.tapCardAction("Spending limits")

        // A dialog of the tab's graph, over the card's page.
        fun noLimits() = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<NoLimitsScreen>().firstOrNull()
        val screen = host.waitFor { noLimits()?.view }
        assertTrue(host.findAll(screen, TextView::class.java).any { it.text == "No limits text" && it.isShown })
        host.findAll(screen, ButtonView::class.java).first { it.title == "No limits button text" }.tap()
        host.waitFor { main.takeIf { noLimits() == null } }
    }
}

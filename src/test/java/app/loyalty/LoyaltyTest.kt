package app.loyalty

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyTravelScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.categoryitem.CategoryItemView
import ru.teltarel.mbdg.rbmk.components.segment.SegmentedView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import org.robolectric.shadows.ShadowDialog

/** The loyalty programs, opened from a card's page by its "Bonuses" action, with the bank stand-in's programs. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyTest {

    private val host = ProductsHost("loyalty")

    @After
    fun stop() = host.stop()

    private fun openHub(host: ProductsHost = this.host) = openLoyaltyHub(host)

    private fun LoyaltyScreen.programs() =
        (childFragmentManager.findFragmentById(R.id.childNavHostId) as NavHostFragment).childFragmentManager

    private fun LoyaltyScreen.program(): Fragment? = programOf(this)

    private fun texts(view: View) = host.findAll(view, TextView::class.java).map { it.text.toString() }

    @Test
    fun theHubShowsTheProgramsWithTheOtherProgramsTotal() {
        val hub = openHub()
        val tabs = hub.requireView().findViewById<SegmentedView>(R.id.segmentsId)!!

        // The programs stored before show first; the bank's answer brings the travel program's total.
        host.waitFor { tabs.tabs.takeIf { it == listOf("Кэшбэк", "Путешествия · 700") } }
        assertEquals(0, tabs.selectPosition)
        assertTrue(host.server.requests.any { it.method == "GET" && it.path == "/loyalty" })
    }

    /** The cashback program: its total and the card's month under their titles, the stored card in the pager, its categories and rules. */
    @Test
    fun theCashbackProgramShowsItsTotalTheCardsMonthCategoriesAndRules() {
        val hub = openHub()
        val cashback = host.waitFor { (hub.program() as? LoyaltyCashbackScreen)?.view }

        val shown = host.waitFor { texts(cashback).takeIf { "Кафе и рестораны" in it && "2 %" in it && "Дебетовая карта 4276 **** **** 1234" in it } }
        assertTrue("1250.5 ₽" in shown && "Всего бонусов" in shown)
        assertTrue("320 ₽" in shown && "Бонусы за месяц" in shown)
        assertTrue("Такси" in shown)
        assertEquals(setOf("/loyalty/L1/category", "/loyalty/L1/rule"),
            host.server.requests.map { it.path }.filter { it.startsWith("/loyalty/") }.toSet())
    }

    /** The bank refuses the programs: the hub says so and its retry asks again, then shows them. */
    @Test
    fun aRefusedRequestOfTheProgramsIsOfferedAgain() {
        val refused = ProductsHost("loyalty-retry")
        try {
            val hub = openHub(refused)
            val retry = refused.waitFor {
                ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView
                    ?.let { refused.findAll(it, ButtonView::class.java) }?.firstOrNull { it.title.toString() == "Retry" }
            }
            retry.tap()

            val tabs = hub.requireView().findViewById<SegmentedView>(R.id.segmentsId)!!
            refused.waitFor { refused.server.requests.count { it.path == "/loyalty" }.takeIf { it == 2 } }
            refused.waitFor { tabs.tabs.takeIf { it.isNotEmpty() } }
        } finally {
            refused.stop()
        }
    }

    /** The cashback card's categories: the user adds one to the chosen, saves, and the bank gets both under a key. */
    @Test
    fun theUserPicksTheCardsCashbackCategoriesAndTheBankReceivesThem() {
        val hub = openHub()
        val cashback = host.waitFor { (hub.program() as? LoyaltyCashbackScreen)?.view }
        // The card's chosen category shows first: the sheet opens with it.
        host.waitFor { texts(cashback).takeIf { "Кафе и рестораны" in it } }
        host.waitFor { host.findAll(cashback, ButtonView::class.java).firstOrNull { it.title == "Выбрать категории" } }.tap()

        val sheet = host.waitFor { hub.programs().fragments.filterIsInstance<CategoriesSheetScreen>().firstOrNull()?.view }
        host.waitFor { host.findAll(sheet, CategoryItemView::class.java).firstOrNull { it.title == "Супермаркеты" } }.tap()
        host.waitFor { host.findAll(sheet, ButtonView::class.java).firstOrNull { it.title == "Сохранить" && it.isEnabled } }.tap()

        val saved = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" && it.path == "/loyalty/L1/category" } }
        assertEquals("/loyalty/card/C1/category", host.server.requests.first { it.path.startsWith("/loyalty/card/") }.path)
        assertTrue(saved.body.contains("\"categoryCode\":1") && saved.body.contains("\"categoryCode\":3"))
        assertTrue(saved.headers["X-Idempotence-Key"].orEmpty().isNotBlank())
        host.waitFor { hub.programs().fragments.none { it is CategoriesSheetScreen }.takeIf { it } }
    }

    /** A category the user has just ticked still tells, from its info icon, what it gives. */
    @Test
    fun aTickedCategoryStillShowsItsDescription() {
        val hub = openHub()
        val cashback = host.waitFor { (hub.program() as? LoyaltyCashbackScreen)?.view }
        host.waitFor { host.findAll(cashback, ButtonView::class.java).firstOrNull { it.title == "Выбрать категории" } }.tap()
        val sheet = host.waitFor { hub.programs().fragments.filterIsInstance<CategoriesSheetScreen>().firstOrNull()?.view }
        val item = host.waitFor { host.findAll(sheet, CategoryItemView::class.java).firstOrNull { it.title == "Супермаркеты" } }
        item.tap()
        host.waitFor { host.findAll(sheet, CategoryItemView::class.java).firstOrNull { it.title == "Супермаркеты" && it !== item } }.categoryInfo.tap()
        host.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView?.let(::texts)?.takeIf { "3 % в супермаркетах" in it } }
    }

    /** The user taps the travel tab: the program's total, its card's month and the rules and actions the bank gives for it. */
    @Test
    fun theTravelTabShowsTheProgramItsCardAndItsRules() {
        val travel = ProductsHost("loyalty-travel")
        try {
            val hub = openHub(travel)
            val tabs = hub.requireView().findViewById<SegmentedView>(R.id.segmentsId)!!
            travel.waitFor { tabs.takeIf { it.childCount == 2 } }.getChildAt(1).tap()

            val screen = travel.waitFor { (hub.program() as? LoyaltyTravelScreen)?.view }
            val shown = travel.waitFor { texts(screen).takeIf { "3 %" in it && "5 %" in it } }
            assertTrue("700 ₽" in shown)
            assertTrue("90 ₽" in shown)
            // The bank's actions for the card offer to connect another one.
            travel.waitFor { travel.findAll(screen, ButtonView::class.java).firstOrNull { it.title == "Cards button inactive" && it.isShown } }
        } finally {
            travel.stop()
        }
    }
}

/** The user opens the card's page and taps "Bonuses": the hub, once the bank's programs came. */
internal fun openLoyaltyHub(host: ProductsHost): LoyaltyScreen {
    val (main, page) = host.openCard()
    val rows = page.findViewById<RecyclerView>(R.id.product_info_list)!!
    host.waitFor {
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        host.findAll(rows, TextView::class.java).firstOrNull { it.text == "Bonuses" }
    }.tap()
    return host.waitFor { host.screenOf<LoyaltyScreen>(main)?.takeIf { it.view != null } }
}

/** The program shown inside the hub. */
internal fun programOf(hub: LoyaltyScreen): Fragment? =
    (hub.childFragmentManager.findFragmentById(R.id.childNavHostId) as NavHostFragment).childFragmentManager.primaryNavigationFragment

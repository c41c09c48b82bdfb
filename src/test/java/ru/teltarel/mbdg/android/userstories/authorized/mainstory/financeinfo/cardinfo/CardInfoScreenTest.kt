package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.cardinfo

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards2.CardsView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.view.CardInfoScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.view.ChangeAccountSheetScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.garralix.GarraLixScreen
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.smallcard.SmallCardView

@RunWith(RobolectricTestRunner::class)
class CardInfoScreenTest {

    private val host = ProductsHost("cards")

    @After
    fun stop() = host.stop()

    private inline fun <reified T> MainActivity.screen(): T? = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .firstNotNullOfOrNull { it.childFragmentManager.primaryNavigationFragment as? T }

    private fun openCard(): Pair<MainActivity, View> = host.openCard()

    private fun texts(view: View) = host.findAll(view, TextView::class.java).map { it.text.toString() }

    /** The user scrolls down to the card's actions, below the card and its account. */
    private fun actions(page: View): List<TextView> {
        val rows = page.findViewById<RecyclerView>(R.id.product_info_list)!!
        return host.waitFor {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            host.findAll(rows, TextView::class.java).filter { it.hasOnClickListeners() && it !is Button }.takeIf { it.isNotEmpty() }
        }
    }

    /** A tap on a card in the products list opens its page: its name, its account's row and the card actions the bank allows, in its order. */
    @Test
    fun tapOnACardOpensItsPage() {
        val (_, page) = openCard()
        host.waitFor { texts(page).takeIf { "Текущий счёт" in it && "4276 **** **** 1234" in it } }

        assertEquals("Дебетовая карта", page.findViewById<NavigationToolBar>(R.id.navigationtoolbar)!!.title.toString())
        assertEquals(listOf("Block", "Spending limits", "Bonuses", "Change the account", "Change the PIN", "Card details"), actions(page).map { it.text.toString() })
    }

    /** From the card's page the card moves to the other account of its branch: the bank is asked with the account's number and currency, and the page shows the new account. */
    @Test
    fun theCardMovesToAnotherAccount() {
        val (activity, page) = openCard()
        actions(page).first { it.text == "Change the account" }.tap()
        val sheet = host.waitFor { activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<ChangeAccountSheetScreen>().firstOrNull()?.view } }
        host.waitFor { host.findAll(sheet, TextView::class.java).firstOrNull { it.text.startsWith("Второй счёт") } }.tap()

        host.waitFor { host.server.requests.firstOrNull { it.path == "/card/C1/changeAccount" } }.let {
            assertEquals("PATCH", it.method)
            assertTrue(it.body.contains("\"accountCode\":\"4081781000000000005\"") && it.body.contains("\"currencyCode\":\"RUB\""))
        }
        val rows = page.findViewById<RecyclerView>(R.id.product_info_list)!!
        host.waitFor { rows.scrollToPosition(0); texts(rows).takeIf { "Второй счёт" in it } }
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.cardinfo

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards2.CardsView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.view.CardInfoScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.garralix.GarraLixScreen
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.smallcard.SmallCardView

@RunWith(RobolectricTestRunner::class)
class CardInfoScreenTest {

    private val host = ProductsHost("cardinfo")

    @After
    fun stop() = host.stop()

    private inline fun <reified T> MainActivity.screen(): T? = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .firstNotNullOfOrNull { it.childFragmentManager.primaryNavigationFragment as? T }

    /**
     * After the login, a tap on the card under its account in the products list opens the card's page: its name,
     * its account's row and the card actions the bank allows on it, in the bank's order.
     */
    @Test
    fun tapOnACardOpensItsPage() {
        val activity = host.login()
        host.activity = activity
        host.waitForStoredAccounts()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.products_graph
        // The tabs were made before the bank's products came: the products list shows them once its view is made
        // again, as when the system recreates it.
        val list = activity.screen<GarraLixScreen>()!!
        list.parentFragmentManager.beginTransaction().detach(list).commitNow()
        list.parentFragmentManager.beginTransaction().attach(list).setPrimaryNavigationFragment(list).commitNow()
        val cards = host.waitFor {
            list.view?.let { host.find(it, CardsView::class.java) }
                ?.let { host.find(it, RecyclerView::class.java) }?.takeIf { it.childCount == 1 }
        }
        host.find(cards.getChildAt(0), SmallCardView::class.java)!!.performClick()
        val page = host.waitFor { activity.screen<CardInfoScreen>()?.view }
        val rows = page.findViewById<RecyclerView>(R.id.product_info_list)!!
        host.waitFor { host.findAll(rows, TextView::class.java).map { it.text.toString() }.takeIf { "Текущий счёт" in it && "4276 **** **** 1234" in it } }
        // The user scrolls down to the card's actions, below the card and its account.
        val actions = host.waitFor {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            host.findAll(rows, TextView::class.java).map { it.text.toString() }.filter { it == "Block" || it == "Spending limits" }.takeIf { it.size == 2 }
        }

        assertEquals("Дебетовая карта", page.findViewById<NavigationToolBar>(R.id.navigationtoolbar)!!.title.toString())
        assertEquals(listOf("Block", "Spending limits"), actions)
    }
}

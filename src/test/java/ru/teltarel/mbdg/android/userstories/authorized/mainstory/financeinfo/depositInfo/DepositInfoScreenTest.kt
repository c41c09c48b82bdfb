package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen
import ru.teltarel.mbdg.rbmk.components.depositview.DepositView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

@RunWith(RobolectricTestRunner::class)
class DepositInfoScreenTest {

    private val host = ProductsHost("depositinfo")

    @After
    fun stop() = host.stop()

    /** Logs in and taps the deposit in the products list: its page. */
    private fun openTheDeposit(): DepositInfoScreen {
        host.login()
        host.waitForStoredAccounts()
        host.productsList(1).getChildAt(0).tap()
        return host.waitFor { host.navHost.childFragmentManager.primaryNavigationFragment as? DepositInfoScreen }
    }

    /** A tap on a deposit in the products list opens its page, titled with its name and showing its row. */
    @Test
    fun tapOnADepositOpensItsPage() {
        val page = openTheDeposit()
        val rows = host.waitFor { page.view?.findViewById<RecyclerView>(R.id.product_info_list)?.takeIf { it.childCount >= 1 } }

        assertEquals("Вклад Доходный", page.requireView().findViewById<NavigationToolBar>(R.id.navigationtoolbar)!!.title.toString())
        assertEquals("2500 RUB", host.find(rows.getChildAt(0), DepositView::class.java)!!.middle.toString())
    }

    /** No other rouble account holds money to top the deposit up from (the deposit itself does not count): its top-up is shown, disabled. */
    @Test
    fun withNoOtherAccountTheTopUpIsShownDisabled() {
        val page = openTheDeposit()
        val topUp = host.waitFor { page.view?.findViewById<RecyclerView>(R.id.product_info_list)?.let { rows -> host.findAll(rows, TextView::class.java).firstOrNull { it.text.toString() == "пополнить вклад" } } }

        assertFalse(topUp.isEnabled)
    }
}

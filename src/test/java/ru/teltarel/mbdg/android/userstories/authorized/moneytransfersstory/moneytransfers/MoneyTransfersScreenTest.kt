package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view.ReplenishmentCreditScreen
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

@RunWith(RobolectricTestRunner::class)
class MoneyTransfersScreenTest {

    private val host = ProductsHost("transfers")

    @After
    fun stop() = host.stop()

    /**
     * After the login, with the products the bank has sent, the user opens the transfers tab: the templates come
     * from the bank, and the own-accounts transfer is offered since one account may send and another
     * receive in the same currency.
     */
    @Test
    fun hubShowsTheTemplatesAndTheTransfersTheProductsAllow() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = activity.window.decorView
        val templates = host.waitFor {
            host.findAll(root, TextView::class.java).map { it.text.toString() }.filter { it == "Маме на карту" || it == "Квартплата" }.takeIf { it.size == 2 }
        }
        assertEquals(listOf("Квартплата", "Маме на карту"), templates)
        // The hub reloads its actions when the products' work has stored the bank's answer.
        host.waitFor { host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "Между своими счетами" && it.isEnabled } }
        assertTrue(host.server.requests.any { it.path.startsWith("/template") })
    }

    /** The hub's loan repayment opens the repayment of the user's loan to the payee the bank names for it, for its scheduled sum. */
    @Test
    fun loanRepaymentOpensTheRepaymentOfTheUsersLoan() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = activity.window.decorView
        host.waitFor {
            host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "Юридическому лицу" }?.let { (it.parent as RecyclerView).scrollToPosition(1) }
            host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "Погашение кредита" && it.isEnabled }
        }.tap()
        val form = host.waitFor { host.screenOf<ReplenishmentCreditScreen>(activity)?.view }
        val texts = host.waitFor { host.findAll(form, InputView::class.java).map { it.inputView.text.toString().filterNot(Char::isWhitespace) }.takeIf { "45507810000000000003" in it } }
        assertTrue(texts.toString(), "12000" in texts)
        // The hub's "Загрузка" is gone once the form is open: no dialog covers it.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}

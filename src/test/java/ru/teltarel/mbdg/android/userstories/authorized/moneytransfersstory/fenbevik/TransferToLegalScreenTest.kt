package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

@RunWith(RobolectricTestRunner::class)
class TransferToLegalScreenTest {

    private var host = ProductsHost("transfers")

    @After
    fun stop() = host.stop()

    /**
     * After the login the user opens the transfer to a legal entity from the transfers tab, types the payee bank's BIC
     * (the bank names it), the payee, its account, INN and KPP, the purpose and 1 000 ₽ from the current account: the bank
     * creates the payment and prices it; the user goes on, confirms it, and the result screen shows the sum with the commission.
     */
    @Test
    fun transferToLegalEntityEndsOnTheResult() {
        val (activity, root) = openTheForm()
        val (bik, account, inn, kpp, sum) = host.findAll(root, InputView::class.java).filter { it.isShown }
        val (payee, purpose) = host.findAll(root, CounterInputView::class.java).filter { it.isShown }
        bik.inputView.setText("044525225")
        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "Другой Банк" } }
        payee.inputView.setText("ООО Ромашка")
        account.inputView.setText("40702810000000000011")
        inn.inputView.setText("7701234567")
        kpp.inputView.setText("770101001")
        purpose.inputView.setText("Оплата по счёту 15")
        sum.inputView.setText("1000")
        sum.rightView.tap()

        host.waitFor { host.findAll(root, ButtonView::class.java).firstOrNull { it.isShown && it.isEnabled } }.tap()
        val pay = String.format(activity.getString(R.string.buttonTemplate), "1 025,00 ₽")
        host.waitFor {
            host.findAll(root, RecyclerView::class.java).firstOrNull { it.isShown }?.run { scrollToPosition(adapter!!.itemCount - 1) }
            host.findAll(root, ButtonView::class.java).firstOrNull { it.isShown && it.title?.toString()?.replace('\u00A0', ' ') == pay }
        }.tap()
        val header = host.waitFor { activity.findViewById<TextView>(R.id.header)?.takeIf { it.isShown } }
        assertEquals(activity.getString(R.string.successMessage), header.text.toString())
        val create = host.server.requests.single { it.method == "POST" && it.path == "/fenbevik/legal/payment" }
        assertTrue(create.body, listOf("\"payerAccCode\":\"4081781000000000001\"", "\"payeeAccNumber\":\"40702810000000000011\"",
            "\"payeeINN\":\"7701234567\"", "\"payeeKPP\":\"770101001\"", "\"payeeBankBIC\":\"044525225\"", "\"amount\":\"1000\"").all { it in create.body })
    }

    /**
     * A user with several accounts types the transfer to a legal entity and picks another account: back on the form the
     * fields show what was typed, and the bank prices the transfer to that payee from that account.
     */
    @Test
    fun whatTheUserTypedStaysWhenAnotherAccountIsPicked() {
        host = ProductsHost("transfers-exchange")
        val (_, root) = openTheForm()
        host.payTypedFromTheSalaryAccount(root, listOf("044525225", "40702810000000000011", "7701234567", "770101001", "500", "ООО Ромашка",
            "Оплата по счёту 15"), "/fenbevik/legal/payment")
    }

    /** The user types the BIC and takes its last digit back before the bank has named it: no bank shows for the shorter BIC. */
    @Test
    fun noBankShowsForABicCorrectedBeforeTheAnswer() {
        val (_, root) = openTheForm()
        val bik = host.findAll(root, InputView::class.java).first { it.isShown }
        bik.inputView.setText("044525225")
        bik.inputView.setText("04452522")
        host.waitFor { host.server.requests.firstOrNull { it.path.startsWith("/fenbevik/dictionary/bic") } }
        // The bank's answer comes back and is handled.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertTrue(host.findAll(root, TextView::class.java).none { it.isShown && it.text.toString() == "Другой Банк" })
    }

    /** After the login the user opens the transfer to a legal entity from the transfers tab; the current account pays by default. */
    private fun openTheForm(): Pair<MainActivity, View> {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = activity.window.decorView
        host.waitFor {
            host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "Юридическому лицу" && it.isEnabled }
        }.tap()
        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "Текущий счёт" } }
        return activity to root
    }

    /**
     * A user with several accounts taps the template of a transfer to a legal entity in the transfers tab: the form pays
     * from the template's account. The user types another sum and picks another account: back on the form both stay (the
     * template fills it once), and the bank prices the transfer from that account for that sum.
     */
    @Test
    fun aTemplatePaysFromItsAccountUntilTheUserChangesIt() {
        host = ProductsHost("transfers-exchange")
        val (_, root) = host.openHubTemplate("Квартплата")
        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "Другой Банк" } }
        val selector = host.waitFor { host.find(root, AccountSelectorView::class.java)?.takeIf { it.isShown && it.middle.toString() == "Зарплатный счёт" } }
        host.repriceFromTheCurrentAccount(root, selector, "/fenbevik/legal/payment")
    }
}

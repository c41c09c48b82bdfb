package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik

import android.view.View
import android.view.inputmethod.EditorInfo
import app.config.stories.main.common.otp.OtpInputView
import android.widget.TextView
import app.source.model.TwoLineView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
class TransferToPrivateScreenTest {

    private var host = ProductsHost("transfers")

    @After
    fun stop() = host.stop()

    /**
     * After the login the user opens the transfer by bank details from the transfers tab, types the
     * payee bank's BIC (the bank names it), the payee, the account, the purpose and 1 000 ₽ from the
     * current account: the bank creates the payment and prices it; the user confirms it, the bank
     * executes it and the result screen shows the sum with the commission.
     */
    @Test
    fun transferByBankDetailsEndsOnTheResult() {
        val (activity, root) = payTheTransfer()
        val header = host.waitFor { activity.findViewById<TextView>(R.id.header)?.takeIf { it.isShown } }
        assertEquals(activity.getString(R.string.successMessage), header.text.toString())
        assertEquals("1 025,00 ₽", activity.findViewById<TextView>(R.id.text)!!.text.toString().replace('\u00A0', ' '))
        assertTrue(host.server.requests.any { it.method == "PATCH" && it.path == "/fenbevik/payment/fp-1/executed" })
        val create = host.server.requests.single { it.method == "POST" && it.path == "/fenbevik/private/payment" }
        assertTrue(create.body, listOf("\"payerAccCode\":\"4081781000000000001\"", "\"payeeAccNumber\":\"40817810000000000099\"",
            "\"payeeBankBIC\":\"044525225\"", "\"payeeName\":\"Иванов Иван Иванович\"", "\"amount\":\"1000\"").all { it in create.body })
    }

    /**
     * Where the bank asks for an SMS code to execute the payment, the code's screen opens, naming the phone the bank
     * sent it to; the code the user types executes it with the bank's authorization, and the result shows the sum with
     * the commission.
     */
    @Test
    fun transferByBankDetailsWithSmsCodeEndsOnTheResult() {
        host = ProductsHost("transfers-fenbevik-otp")
        val (activity, root) = payTheTransfer()
        val sent = activity.getString(R.string.otpSentMessage, "+7 *** ***-45-67")
        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == sent } }
        val code = host.waitFor { host.findAll(root, OtpInputView::class.java).firstOrNull { it.isShown } }
        code.setText("12345")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val header = host.waitFor { activity.findViewById<TextView>(R.id.header)?.takeIf { it.isShown } }
        assertEquals(activity.getString(R.string.successMessage), header.text.toString())
        assertEquals("1 025,00 ₽", activity.findViewById<TextView>(R.id.text)!!.text.toString().replace('\u00A0', ' '))
        val executed = host.server.requests.filter { it.method == "PATCH" && it.path == "/fenbevik/payment/fp-1/executed" }
        assertEquals(2, executed.size)
        assertTrue(executed[1].body, listOf("\"AUTH7\"", "\"12345\"").all { it in executed[1].body })
    }

    /** The bank answers the execution with a code the app does not know: the failed screen tells so, and its button leads back. */
    @Test
    fun anUnknownAnswerShowsTheFailedScreenAndLeadsBack() {
        host = ProductsHost("transfers-fenbevik-failed")
        val (activity, root) = payTheTransfer()
        host.waitFor { host.navigation.currentDestination?.id?.takeIf { it == R.id.failed_screen } }
        val screen = host.navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        val texts = host.findAll(screen, TextView::class.java)
        assertEquals(activity.getString(R.string.failedTitle), texts[0].text.toString())
        assertEquals(activity.getString(R.string.failedScreenMessage), texts[1].text.toString())
        host.find(screen, ButtonView::class.java)!!.tap()
        host.waitFor { host.navigation.currentDestination?.id?.takeIf { it == R.id.operations_screen } }
    }

    /** The form filled with 1 000 ₽ to a person, priced by the bank, confirmed: the payment's execution is asked for. */
    private fun payTheTransfer(): Pair<MainActivity, View> {
        val (activity, root) = openTheForm()
        val (bik, account, amount) = host.findAll(root, InputView::class.java).filter { it.isShown }
        val (payee, purpose) = host.findAll(root, CounterInputView::class.java).filter { it.isShown }
        bik.inputView.setText("044525225")
        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "Другой Банк" } }
        payee.inputView.setText("Иванов Иван Иванович")
        account.inputView.setText("40817810000000000099")
        purpose.inputView.setText("Возврат долга")
        amount.inputView.setText("1000")
        amount.rightView.tap()

        val next = host.waitFor { host.findAll(root, ButtonView::class.java).firstOrNull { it.isShown && it.isEnabled } }
        assertEquals("Комиссия 25 ₽", amount.hintView.text.toString().replace('\u00A0', ' '))
        next.tap()

        // The confirmation lists the payment; its button, at the end, pays the amount with the commission.
        val pay = String.format(activity.getString(R.string.buttonTemplate), "1 025,00 ₽")
        host.waitFor {
            host.findAll(root, RecyclerView::class.java).firstOrNull { it.isShown }?.run { scrollToPosition(adapter!!.itemCount - 1) }
            host.findAll(root, ButtonView::class.java).firstOrNull { it.isShown && it.title?.toString()?.replace('\u00A0', ' ') == pay }
        }.tap()
        return activity to root
    }

    /**
     * A user with several accounts to pay from: the form's account opens the picker of them, and the account tapped
     * there goes back to the form with it.
     */
    @Test
    fun accountPickerListsTheAccountsToPayFrom() {
        host = ProductsHost("transfers-exchange")
        val (_, root) = openTheForm()
        host.find(root, AccountSelectorView::class.java)!!.tap()

        val picked = host.waitFor { host.findAll(root, TwoLineView::class.java).firstOrNull { it.isShown && it.bottom.text.toString() == "Зарплатный счёт" } }
        assertEquals("20 000,00 ₽", picked.top.text.toString().replace('\u00A0', ' '))
        picked.tap()
        host.waitFor { host.find(root, AccountSelectorView::class.java)?.takeIf { it.isShown && it.middle.toString() == "Зарплатный счёт" } }
    }

    /** The template of a transfer to a person, tapped in the transfers tab, opens the transfer filled from it. */
    @Test
    fun aTemplateOpensItsTransferFilled() {
        val (_, root) = host.openHubTemplate("Аренда")
        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "Другой Банк" } }
        val (bik, account, amount) = host.findAll(root, InputView::class.java).filter { it.isShown }
        val (payee, purpose) = host.findAll(root, CounterInputView::class.java).filter { it.isShown }
        assertEquals(listOf("044525225", "Петров Пётр Петрович", "40817810000000000077", "Аренда за июль", "15000"),
            listOf(bik.inputView, payee.inputView, account.inputView, purpose.inputView).map { it.text.toString() } + amount.inputView.text.toString().filterNot(Char::isWhitespace))
    }

    /**
     * A user with several accounts opens a template's transfer, types another amount and picks another account: back on
     * the form both stay (the template fills it once), and the bank prices the transfer from that account for that amount.
     */
    @Test
    fun whatTheUserChangesInATemplatesTransferStays() {
        host = ProductsHost("transfers-exchange")
        val (_, root) = host.openHubTemplate("Аренда")
        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "Другой Банк" } }
        host.repriceFromTheCurrentAccount(root, host.find(root, AccountSelectorView::class.java)!!, "/fenbevik/private/payment")
    }

    /**
     * A user with several accounts types the transfer by bank details and picks another account: back on the form the
     * fields show what was typed, and the bank prices the transfer to that payee from that account.
     */
    @Test
    fun whatTheUserTypedStaysWhenAnotherAccountIsPicked() {
        host = ProductsHost("transfers-exchange")
        val (_, root) = openTheForm()
        host.payTypedFromTheSalaryAccount(root, listOf("044525225", "40817810000000000099", "500", "Иванов Иван Иванович", "Возврат долга"),
            "/fenbevik/private/payment")
    }

    /** After the login the user opens the transfer by bank details from the transfers tab; the current account pays by default. */
    private fun openTheForm(): Pair<MainActivity, View> {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = activity.window.decorView
        // The transfers to people slide: the last of them comes into view.
        host.waitFor {
            host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "По номеру карты" }
                ?.let { (it.parent as RecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) } }
            host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "По реквизитам" && it.isEnabled }
        }.tap()
        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "Текущий счёт" } }
        return activity to root
    }
}

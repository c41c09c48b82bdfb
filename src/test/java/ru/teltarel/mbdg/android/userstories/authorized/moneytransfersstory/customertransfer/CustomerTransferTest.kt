package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer

import android.widget.TextView
import app.config.stories.main.common.otp.OtpInputView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.segment.SegmentedView

@RunWith(RobolectricTestRunner::class)
class CustomerTransferTest {

    private val host = ProductsHost("transfers")
    private val otpHost = ProductsHost("transfers-otp")
    private val refusedHost = ProductsHost("transfers-otp-refused")

    @After
    fun stop() {
        host.stop()
        otpHost.stop()
        refusedHost.stop()
    }

    /**
     * From the transfers tab the user sends 1 000 ₽ from the current account to another client of
     * the bank found by the phone: the bank's client comes back to the form, the bank creates the
     * payment, the confirmation executes it and the result screen shows the total.
     */
    @Test
    fun transferToAnotherClientByPhoneEndsOnTheResult() {
        val activity = pay(host)

        val header = host.waitFor { activity.findViewById<TextView>(R.id.header) }
        assertEquals(activity.getString(R.string.successMessage), header.text.toString())
        assertTrue(host.server.requests.any { it.method == "PATCH" && it.path == "/accountpay/payment/p-1/executed" })
    }

    /** The bank asks for the SMS code it sent: the code entered executes the payment, which ends on the result screen. */
    @Test
    fun transferAskingForTheSmsCodeEndsOnTheResultOnceTheCodeIsEntered() {
        val host = otpHost
        val activity = pay(host)
        host.waitFor { host.find(activity.window.decorView, OtpInputView::class.java) }.setText("12345")

        val header = host.waitFor { activity.findViewById<TextView>(R.id.header) }
        assertEquals(activity.getString(R.string.successMessage), header.text.toString())
        val confirmed = host.server.requests.filter { it.method == "PATCH" && it.path == "/accountpay/payment/p-1/executed" }.last()
        assertTrue(confirmed.body.contains("\"authorizeId\":\"a-1\"") && confirmed.body.contains("\"authorizeCode\":\"12345\"") && confirmed.body.contains("\"authorizeMethod\":\"OTP\""))
    }

    /** The bank refuses the code: its message shows, and its button leads back to the confirmation. */
    @Test
    fun refusedSmsCodeShowsTheBanksMessageAndGoesBackToTheConfirmation() {
        val host = refusedHost
        val activity = pay(host)
        host.waitFor { host.find(activity.window.decorView, OtpInputView::class.java) }.setText("12345")

        val dialog = host.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && host.findAll(it.window!!.decorView, TextView::class.java).any { v -> v.text == "Неверный код" } } }
        host.find(dialog.window!!.decorView, ButtonView::class.java)!!.tap()
        assertFalse(dialog.isShowing)
        host.waitFor { host.navigation.currentDestination?.id?.takeIf { it == R.id.customer_transfer_exec_screen } }
    }

    /** A template of a transfer to another client's account, tapped in the transfers tab, is paid to that account, not to a phone. */
    @Test
    fun anAccountTemplateIsPaidToItsAccount() {
        val host = otpHost
        val (_, root) = host.openHubTemplate("Петру на счёт")
        host.waitFor { host.findAll(root, AccountSelectorView::class.java).firstOrNull { it.isShown && it.top == "Петров Пётр" } }
        host.waitFor { host.findAll(root, ButtonView::class.java).firstOrNull { it.isShown && it.isEnabled } }.tap()

        val update = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" && it.path == "/accountpay/payment/partialUpdate/p-1" } }.body
        assertTrue(update, update.contains("\"payType\":\"INTERNAL_BY_ACCOUNT\"") && update.contains("\"payeeAccCode\":\"40817810000000000099\"") && !update.contains("payeeMobilePhone"))
    }

    /** After the login the user finds the client by the phone on the transfers tab, fills 1 000 ₽ and pays on the confirmation. */
    private fun pay(host: ProductsHost): MainActivity {
        val activity = host.login()
        host.waitForStoredAccounts()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = activity.window.decorView
        host.waitFor { host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "Клиенту банка" && it.isEnabled } }.tap()

        val form = host.waitFor { host.findAll(root, AccountSelectorView::class.java).takeIf { it.size == 2 && it[0].top == "Текущий счёт" } }
        form[1].tap()
        host.waitFor { host.find(root, SegmentedView::class.java) }
        val number = host.find(root, InputView::class.java)!!
        number.inputView.setText("8 900 123-45-67")
        number.onRightClick!!.invoke(number)

        host.waitFor { host.findAll(root, AccountSelectorView::class.java).takeIf { it.size == 2 && it[1].top == "Иван И." } }
        val lookup = host.server.requests.first { it.path.startsWith("/accountpay/client") }
        assertEquals("/accountpay/client?phone=79001234567", lookup.path)
        host.findAll(root, InputView::class.java)[0].inputView.setText("1000")
        host.waitFor { host.findAll(root, ButtonView::class.java).firstOrNull { it.isEnabled } }.tap()

        val pay = host.waitFor { host.findAll(root, ButtonView::class.java).firstOrNull { it.title?.toString()?.replace('\u00A0', ' ') == "Перевести 1 000,00 ₽" } }
        val create = host.server.requests.first { it.method == "POST" && it.path == "/accountpay/payment" }
        assertTrue(create.body.contains("\"payeeMobilePhone\":\"79001234567\"") && create.body.contains("\"payerAccCode\":\"4081781000000000001\"") && create.body.contains("\"amount\":1000"))
        pay.tap()
        return activity
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.config.stories.main.common.otp.OtpInputView
import inputview.internal.colors.DarkErrorColorScheme
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.shadebutton.ShadeButton
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateCreateScreen

@RunWith(RobolectricTestRunner::class)
class BetweenMyAccountsScreenTest {

    private val host = ProductsHost("transfers")

    private val otpHost = ProductsHost("transfers-otp")

    @After
    fun stop() {
        host.stop()
        otpHost.stop()
    }

    /**
     * From the transfers tab the user moves 1 000 ₽ from the current account to the deposit: the
     * bank's limits allow it, the bank creates the payment (with its fee), executes it, and the
     * result screen shows the sum; its button leads back to the transfers tab.
     */
    @Test
    fun transferBetweenOwnAccountsEndsOnTheResult() {
        val activity = transfer(host)

        val header = host.waitFor { activity.findViewById<TextView>(R.id.header) }
        assertEquals(activity.getString(R.string.successMessage), header.text.toString())
        assertEquals("1 000,00 ₽", activity.findViewById<TextView>(R.id.text)!!.text.toString())
        val create = host.server.requests.first { it.method == "POST" && it.path == "/accountpay/payment" }
        assertTrue(create.body.contains("\"payerAccCode\":\"4081781000000000001\"") && create.body.contains("\"payeeAccCode\":\"4230581000000000002\""))
        assertTrue(host.server.requests.any { it.method == "PATCH" && it.path == "/accountpay/payment/p-1/executed" })
        // The limits are asked for beside the transfer, not before it.
        host.waitFor { host.server.requests.firstOrNull { it.path.startsWith("/limit/customer/singleLimit") } }
        activity.findViewById<View>(R.id.button)!!.tap()
        host.waitFor { host.navigation.currentDestination?.id?.takeIf { it == R.id.operations_screen } }
    }

    /** The result offers a template of the transfer: named and saved, the bank creates it from the transfer's fields. */
    @Test
    fun templateIsMadeFromTheTransfersResult() {
        val activity = transfer(host)
        host.waitFor { activity.findViewById<ShadeButton>(R.id.makeTemplate)?.takeIf { it.isShown } }.tap()
        val screen = host.waitFor { host.screenOf<TemplateCreateScreen>(activity)?.view }
        host.find(screen, CounterInputView::class.java)!!.inputView.setText("На вклад")
        host.waitFor { host.find(screen, ButtonView::class.java)?.takeIf { it.isEnabled } }.tap()

        val sent = host.waitFor { host.server.requests.firstOrNull { it.method == "POST" && it.path == "/template" } }
        assertTrue(sent.body, listOf("\"templateName\":\"На вклад\"", "\"operationType\":\"INTERNAL_OWN_ACCOUNT\"",
            "{\"name\":\"payerAccCode\",\"value\":\"4081781000000000001\"}", "{\"name\":\"payeeAccCode\",\"value\":\"4230581000000000002\"}",
            "{\"name\":\"amount\",\"value\":\"1000\"}").all { it in sent.body })
        host.waitFor { host.navigation.currentDestination?.id?.takeIf { it == R.id.transfer_success_screen } }
    }

    @Test
    fun transferAskingForTheSmsCodeEndsOnTheResultOnceTheCodeIsEntered() {
        val host = otpHost
        val activity = transfer(host)
        val root = activity.window.decorView
        // The bank asks for the SMS code it sent; the five digits entered confirm the payment.
        host.waitFor { host.find(root, OtpInputView::class.java) }.setText("12345")

        val header = host.waitFor { activity.findViewById<TextView>(R.id.header) }
        assertEquals(activity.getString(R.string.successMessage), header.text.toString())
        assertEquals("1 000,00 ₽", activity.findViewById<TextView>(R.id.text)!!.text.toString())
        val confirmed = host.server.requests.filter { it.method == "PATCH" && it.path == "/accountpay/payment/p-1/executed" }.last()
        assertTrue(confirmed.body.contains("\"authorizeId\":\"a-1\"") && confirmed.body.contains("\"authorizeCode\":\"12345\"") && confirmed.body.contains("\"authorizeMethod\":\"OTP\""))
    }

    /** An amount above the current account's balance (1 500,50 ₽) is shown under the field as an error. */
    @Test
    fun anAmountAboveTheBalanceIsShownAsAnError() {
        val activity = typeAmount(host, "50000")
        val input = host.find(activity.window.decorView, InputView::class.java)!!
        host.waitFor { input.takeIf { it.hintView.text.isNotEmpty() } }
        assertTrue(input.design is DarkErrorColorScheme)
        assertFalse(host.find(activity.window.decorView, ButtonView::class.java)!!.isEnabled)
    }

    /** After the login the user opens the transfers tab, moves 1 000 ₽ from the current account to the deposit and submits it. */
    private fun transfer(host: ProductsHost): MainActivity {
        val activity = typeAmount(host, "1000")
        host.waitFor { host.find(activity.window.decorView, ButtonView::class.java)?.takeIf { it.isEnabled } }.tap()
        return activity
    }

    /** After the login the user opens the transfers tab and types [amount] to move from the current account to the deposit. */
    private fun typeAmount(host: ProductsHost, amount: String): MainActivity {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = activity.window.decorView
        host.waitFor { host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "Между своими счетами" && it.isEnabled } }.tap()

        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.text.toString() == "Вклад Доходный" } }
        host.waitFor { host.find(root, InputView::class.java) }.inputView.setText(amount)
        return activity
    }
}

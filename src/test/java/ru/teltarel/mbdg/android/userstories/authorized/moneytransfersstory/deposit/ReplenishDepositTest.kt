package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.stories.main.common.otp.OtpInputView
import inputview.internal.colors.DarkErrorColorScheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.presentation.ReplenishDepositScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.success.TransferSuccessScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import java.time.Duration

/**
 * Topping a deposit up from its page: the current account is the source, the amount is checked against the deposit's
 * smallest contribution, the bank creates the transfer and executes it with the SMS code typed.
 */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class ReplenishDepositTest {

    private val host = ProductsHost("deposits")

    @After
    fun stop() = host.stop()

    @Test
    fun depositIsToppedUpWithTheSmsCode() {
        val screen = openForm()
        val amount = host.waitFor { host.find(screen.requireView(), EditText::class.java) }
        // The page's "Загрузка..." is gone once the form is open: no dialog covers it.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        amount.requestFocus()
        amount.setText("1500")
        amount.clearFocus()
        host.waitFor { host.find(screen.requireView(), ButtonView::class.java)?.takeIf { it.isEnabled } }.tap()

        host.waitFor { host.navigation.currentDestination?.takeIf { it.id == R.id.replenish_deposit_otp_screen } }
        // The code is late: once the countdown is over the user asks for a new one, and the header names the phone the
        // bank sent it to.
        val otp = host.waitFor { host.navHost.childFragmentManager.primaryNavigationFragment?.view }
        // Until then the step shows its title and no header that names no phone.
        host.waitFor { host.findAll(otp, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == otp.context.getString(R.string.replenishDepositTitle) } }
        assertTrue(host.findAll(otp, TextView::class.java).none { it.isShown && it.text.toString() == otp.context.getString(R.string.otpSentMessage, "") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        host.waitFor { host.findAll(otp, ButtonView::class.java).firstOrNull { it.isShown && it.title?.toString() == otp.context.getString(R.string.otpResendButton) } }.tap()
        val sent = otp.context.getString(R.string.otpSentMessage, "+7 *** ***-45-67")
        host.waitFor { host.findAll(otp, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == sent } }
        host.waitFor { host.find(otp, OtpInputView::class.java) }.setText("123456")
        host.waitFor { host.navigation.currentDestination?.takeIf { it.id == R.id.transfer_success_screen } }
        // The result shows the amount that was sent.
        val result = host.waitFor { (host.navHost.childFragmentManager.primaryNavigationFragment as? TransferSuccessScreen)?.view?.findViewById<TextView>(R.id.text) }
        assertEquals("1 500,00 ₽", result.text.toString())

        val create = host.server.requests.single { it.method == "POST" && it.path.endsWith("accountpay/deposit") }.body
        assertTrue(create, create.contains("\"amount\":1500") && create.contains("\"payerAccCode\":\"CUR1\""))
        val executed = host.server.requests.filter { it.method == "PATCH" }.map { it.body }
        assertEquals(listOf("{\"authorizeMethod\":\"SMS\"}", "{\"authorizeCode\":\"123456\",\"authorizeMethod\":\"SMS\"}"), executed)
    }

    /** A valid amount is not shown as an error: once the bank's commission is known the button offers the top-up. */
    @Test
    fun aValidAmountIsNotShownAsAnError() {
        val screen = openForm()
        val amount = host.waitFor { host.find(screen.requireView(), EditText::class.java) }
        amount.requestFocus()
        amount.setText("1500")
        amount.clearFocus()
        host.waitFor { host.find(screen.requireView(), ButtonView::class.java)?.takeIf { it.isEnabled } }
        assertFalse(host.find(screen.requireView(), InputView::class.java)!!.design is DarkErrorColorScheme)
    }

    /** After the login the deposit's page opens from the products and its "пополнить вклад" action opens the top-up form. */
    private fun openForm(): ReplenishDepositScreen {
        host.login()
        host.waitForStoredAccounts()
        val products = host.productsList(3)
        (0 until products.childCount).map { products.getChildAt(it) }
            .first { row -> host.findAll(row, TextView::class.java).any { it.text.toString() == "Вклад Доходный" } }.tap()
        host.waitFor {
            (host.navHost.childFragmentManager.primaryNavigationFragment as? DepositInfoScreen)?.view?.findViewById<RecyclerView>(R.id.product_info_list)
                ?.let { host.findAll(it, TextView::class.java).firstOrNull { view -> view.text.toString().equals("пополнить вклад", true) } }
        }.tap()

        val screen = host.waitFor { host.navHost.childFragmentManager.primaryNavigationFragment as? ReplenishDepositScreen }
        host.waitFor { host.server.requests.firstOrNull { "minimumContribution" in it.path } }
        return screen
    }
}

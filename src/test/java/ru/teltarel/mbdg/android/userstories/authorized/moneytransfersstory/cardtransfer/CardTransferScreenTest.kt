package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.config.stories.main.common.otp.OtpInputView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

@RunWith(RobolectricTestRunner::class)
class CardTransferScreenTest {

    private val host = ProductsHost("transfers-card")

    private val tdsHost = ProductsHost("transfers-card-tds")

    private val otpHost = ProductsHost("transfers-card-otp")

    @After
    fun stop() {
        host.stop()
        tdsHost.stop()
        otpHost.stop()
    }

    /**
     * From the transfers tab the user sends 500 ₽ from the own debit card to another bank's card:
     * the bank creates the payment with its 15 ₽ fee, the confirmation shows the two cards and the
     * sum, the payment is executed, and the result screen shows the total.
     */
    @Test
    fun cardToCardTransferEndsOnTheResult() {
        val activity = payFromTheConfirmation(host)

        val header = host.waitFor { activity.findViewById<TextView>(R.id.header) }
        assertEquals(activity.getString(R.string.successMessage), header.text.toString())
        assertEquals("515,00 ₽", activity.findViewById<TextView>(R.id.text)!!.text.toString().replace('\u00A0', ' '))
        val create = host.server.requests.first { it.method == "POST" && it.path == "/cardpay/payment" }
        assertTrue(create.body.contains("\"payerCardId\":\"C1\"") && create.body.contains("\"payeeCardNumber\":\"5536913700001234\"") && create.body.contains("\"amount\":500"))
        assertTrue(host.server.requests.any { it.method == "PATCH" && it.path == "/cardpay/payment/cp-1/executed" })
    }

    /**
     * The bank asks for 3-D Secure: its page opens, and once it returns the payment is executed
     * with that authorization and ends on the result screen.
     */
    @Test
    fun cardToCardTransferWithThreeDSecureEndsOnTheResult() {
        val host = tdsHost
        val activity = payFromTheConfirmation(host)
        val page = host.waitFor { host.find(activity.window.decorView, WebView::class.java) }
        assertEquals("tds/page", shadowOf(page).lastLoadedUrl)
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "tds/return?PaRes=ok")

        val header = host.waitFor { activity.findViewById<TextView>(R.id.header) }
        assertEquals(activity.getString(R.string.successMessage), header.text.toString())
        val confirmed = host.server.requests.filter { it.method == "PATCH" && it.path == "/cardpay/payment/cp-1/executed" }.last()
        assertTrue(confirmed.body.contains("\"authorizeId\":\"tds-1\"") && confirmed.body.contains("\"authorizeMethod\":\"TDS\""))
    }

    /** The bank asks for the SMS code it sent: the code entered confirms the payment, which ends on the result screen. */
    @Test
    fun cardToCardTransferWithTheSmsCodeEndsOnTheResult() {
        val host = otpHost
        val activity = payFromTheConfirmation(host)
        host.waitFor { host.find(activity.window.decorView, OtpInputView::class.java) }.setText("12345")

        val header = host.waitFor { activity.findViewById<TextView>(R.id.header) }
        assertEquals(activity.getString(R.string.successMessage), header.text.toString())
        val confirmed = host.server.requests.filter { it.method == "PATCH" && it.path == "/cardpay/payment/cp-1/executed" }.last()
        assertTrue(confirmed.body.contains("\"authorizeId\":\"otp-1\"") && confirmed.body.contains("\"authorizeCode\":\"12345\"") && confirmed.body.contains("\"authorizeMethod\":\"OTP\""))
    }

    /** After the login the user opens the transfers tab, fills the card transfer's form (500 ₽ to another bank's card) and pays on its confirmation. */
    private fun payFromTheConfirmation(host: ProductsHost): MainActivity {
        val activity = host.login()
        host.waitForStoredAccounts()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = activity.window.decorView
        host.waitFor { host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "По номеру карты" && it.isEnabled } }.tap()

        host.waitFor { host.find(root, CardSelectorView::class.java)?.takeIf { it.topText == "Текущий счёт" } }
        val inputs = host.waitFor { host.findAll(root, InputView::class.java).takeIf { it.size == 2 } }
        inputs[0].inputView.setText("5536 9137 0000 1234")
        inputs[1].inputView.setText("500")
        host.find(root, ButtonView::class.java)!!.tap()

        val pay = host.waitFor { host.findAll(root, ButtonView::class.java).firstOrNull { it.title?.toString()?.replace('\u00A0', ' ') == "Перевести 515 ₽" } }
        assertTrue(host.findAll(root, TextView::class.java).any { it.text.toString() == "*1234" })
        // The bank's commission fills the template's "%s".
        val commission = String.format(activity.getString(R.string.commissionTemplate), "15,00 ₽")
        assertTrue(host.findAll(root, TextView::class.java).any { it.text.toString().replace('\u00A0', ' ') == commission })
        pay.tap()
        return activity
    }
}

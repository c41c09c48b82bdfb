package app.nalog

import android.app.Activity
import android.widget.TextView
import app.config.stories.main.common.otp.OtpInputView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view.NalogConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView

/** The bank's link to taxes (companyapp://payments/fns/) hands the bank its draft, lists the taxes to pay, and a tax tapped is paid. */
@RunWith(RobolectricTestRunner::class)
class NalogListTest {

    @get:Rule
    val temp = TemporaryFolder()

    private var host = ProductsHost("charges-nalog")

    @After
    fun stop() = host.stop()

    @Test
    fun linkListsTheTaxesToPay() {
        val main = host.login("companyapp://payments/fns/DRAFT1")
        val taxes = host.waitFor { host.findAll(main.window.decorView, PenaltyView::class.java).takeIf { it.size == 2 } }
        assertEquals(R.id.nalog_list_screen, main.findNavController().currentDestination?.id)
        assertTrue(host.server.requests.single { it.path == "/nalog" }.body.contains("\"nalogDraft\":\"companyapp://payments/fns/DRAFT1\""))
        assertTrue(host.server.requests.any { it.path == "/nalog/List" })
        assertEquals(2, taxes.size)
    }

    @Test
    fun aTaxTappedIsPaidFromTheChosenAccountWithTheSmsCode() {
        val (activity, taxes) = openTaxes()
        taxes.first().tap()

        // two accounts: the pay button asks for one first
        val pay = host.waitFor { activity.buttons().firstOrNull { shownOn(R.id.nalog_details_screen) && it.isShown && it.isEnabled } }
        assertEquals("Выбрать счёт и оплатить", pay.title.toString())
        assertTrue(host.server.requests.any { it.path == "/nalog/N1" && it.method == "GET" })
        pay.tap()
        host.waitFor {
            host.findAll(activity.window.decorView, TextView::class.java).firstOrNull { shownOn(R.id.nalog_select_account_screen) && it.text.startsWith("Второй счёт") }
        }.tap()

        val confirm = host.waitFor { activity.buttons().firstOrNull { shownOn(R.id.nalog_confirm_screen) && it.isEnabled } }
        assertTrue(confirm.title.toString().endsWith("515,00 ₽"))
        assertTrue(host.server.requests.single { it.path == "/nalog/N1" && it.method == "POST" }.body.contains("\"payerAccCode\":\"4081781000000000002\""))
        confirm.tap()

        // the code's screen names the phone the bank sent it to
        val sent = activity.getString(R.string.otpSentMessage, "+7 *** ***-45-67")
        host.waitFor { host.findAll(activity.window.decorView, TextView::class.java).firstOrNull { shownOn(R.id.nalog_otp_screen) && it.isShown && it.text.toString() == sent } }
        host.waitFor { host.findAll(activity.window.decorView, OtpInputView::class.java).firstOrNull { shownOn(R.id.nalog_otp_screen) } }.setText("12345")
        host.waitFor { host.navigation.currentDestination?.takeIf { it.id == R.id.transfer_success_screen } }
        assertTrue(host.server.requests.any { it.path == "/nalog/N1/DOC1" && it.method == "PUT" })
        val executed = host.server.requests.filter { it.path == "/fenbevik/payment/DOC1/executed" }
        assertEquals(2, executed.size)
        assertTrue(executed.last().body.contains("\"authorizationId\":\"AUTH1\"") && executed.last().body.contains("\"authorizationCode\":\"12345\""))
    }

    @Test
    fun aTaxOverTheDaysLimitIsNotPaid() {
        val (activity, taxes) = openTaxes()
        // another tax looked at first: back on the list, the second shows its own details
        taxes[0].tap()
        host.waitFor { activity.buttons().firstOrNull { shownOn(R.id.nalog_details_screen) && it.isShown && it.isEnabled } }
        host.navigation.popBackStack()
        host.waitFor { host.findAll(activity.window.decorView, PenaltyView::class.java).takeIf { shownOn(R.id.nalog_list_screen) && it.size == 2 } }[1].tap()

        val notice = host.waitFor { host.findAll(activity.window.decorView, ErrorInfobox::class.java).firstOrNull { shownOn(R.id.nalog_details_screen) && it.isShown } }
        assertEquals("Сумма налога больше дневного лимита", notice.message.toString())
        assertFalse(activity.buttons().single { it.isShown }.isEnabled)
    }

    /** The bank makes no document at first: the confirmation's repeat asks for it again and the tax can be paid. */
    @Test
    fun theRepeatAsksAgainForACommissionTheBankDidNotGive() {
        val data = temp.newFolder().also { File("src/test/resources/charges-nalog").copyRecursively(it) }
        File(data, "POST/nalog/N1.json").apply { copyTo(File(data, "POST/nalog/N1.then.json")) }.writeText("{\"result\": {\"status\": 200, \"code\": \"NALG.00000\"}}")
        host = ProductsHost(folder = data)
        val (activity, taxes) = openTaxes()
        taxes.first().tap()
        host.waitFor { activity.buttons().firstOrNull { shownOn(R.id.nalog_details_screen) && it.isShown && it.isEnabled } }.tap()
        host.waitFor { host.findAll(activity.window.decorView, TextView::class.java).firstOrNull { shownOn(R.id.nalog_select_account_screen) && it.text.startsWith("Второй счёт") } }.tap()

        fun confirmView() = host.screenOf<NalogConfirmScreen>(activity as MainActivity)?.view
        host.waitFor { confirmView()?.findViewById<TextView>(R.id.repeat)?.takeIf { it.isShown } }.tap()
        val confirm = host.waitFor { confirmView()?.findViewById<ButtonView>(R.id.action)?.takeIf { it.isEnabled } }
        assertTrue(confirm.title.toString().endsWith("515,00 ₽"))
        assertEquals(2, host.server.requests.count { it.path == "/nalog/N1" && it.method == "POST" })
    }

    /** Opens the taxes from the bank's link and returns them once listed. */
    private fun openTaxes(): Pair<Activity, List<PenaltyView>> {
        val activity = host.login("companyapp://payments/fns/DRAFT1")
        return activity to host.waitFor { host.findAll(activity.window.decorView, PenaltyView::class.java).takeIf { it.size == 2 } }
    }

    private fun shownOn(destination: Int) = host.navigation.currentDestination?.id == destination

    private fun Activity.buttons() = host.findAll(window.decorView, ButtonView::class.java)
}

package app.vendor

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.stories.main.common.otp.OtpInputView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

/** A provider's payment for which the bank asks an SMS code: the code entered executes it. */
@RunWith(RobolectricTestRunner::class)
class VendorPaymentOtpTest {

    private var host = ProductsHost("charges/vendorotp")

    @get:Rule
    val temp = TemporaryFolder()

    @After
    fun stop() = host.stop()

    @Test
    fun theCodeTheBankAsksForExecutesThePayment() {
        payProvider()

        val input = host.waitFor { host.findAll(tab(), OtpInputView::class.java).firstOrNull { shownOn(R.id.vendor_payment_otp_screen) } }
        input.setText("54321")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)

        host.waitFor { host.navigation.currentDestination?.takeIf { it.id == R.id.transfer_success_screen } }
        val executed = host.server.requests.filter { it.path == "/servicepay/payment/PAY1/executed" }.map { it.body }
        assertEquals(listOf("{\"authCode\":\"\"}", "{\"authCode\":\"54321\"}"), executed)
    }

    /** A payment the card refuses after the code ends on the card's screen, over the transfers tab. */
    @Test
    fun aPaymentTheCardRefusesShowsTheCard() {
        host = ProductsHost("charges/vendorrejected")
        payProvider()

        val input = host.waitFor { host.findAll(tab(), OtpInputView::class.java).firstOrNull { shownOn(R.id.vendor_payment_otp_screen) } }
        input.setText("54321")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)

        host.waitFor { host.navigation.currentDestination?.takeIf { it.id == R.id.fatal_card_screen } }
        val message = host.waitFor { host.findAll(tab(), TextView::class.java).firstOrNull { it.id == R.id.message } }
        assertEquals("Blocked message", message.text.toString())
        host.navigation.popBackStack()
        assertEquals(R.id.operations_screen, host.navigation.currentDestination?.id)
    }

    /** A new code asked for fails at the bank: the retry asks again, it opens no result for a payment never executed. */
    @Test
    fun theRetryOfAFailedNewCodeAsksTheBankAgain() {
        val data = temp.newFolder().also { File("src/test/resources/charges/vendorotp").copyRecursively(it) }
        host = ProductsHost(folder = data)
        payProvider()
        val otp = host.waitFor { host.findAll(tab(), OtpInputView::class.java).firstOrNull { shownOn(R.id.vendor_payment_otp_screen) } }.rootView
        val executed = File(data, "PATCH/servicepay/payment/PAY1/executed.then.json")
        val failed = File(executed.parentFile, "executed.then.500.json")
        executed.renameTo(failed)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        host.waitFor { host.findAll(otp, ButtonView::class.java).firstOrNull { it.isShown && it.title?.toString() == otp.context.getString(R.string.otpResendButton) } }.tap()
        val error = host.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView?.takeIf { host.findAll(it, ButtonView::class.java).size == 2 } }
        failed.delete()
        File(executed.parentFile, "executed.json").copyTo(executed)
        host.findAll(error, ButtonView::class.java).first().tap()

        host.waitFor { host.server.requests.filter { it.path == "/servicepay/payment/PAY1/executed" }.takeIf { it.size == 3 } }
        host.waitFor { host.findAll(tab(), OtpInputView::class.java).firstOrNull { it.isShown } }
        assertEquals(R.id.vendor_payment_otp_screen, host.navigation.currentDestination?.id)
    }

    /** The user opens the provider from the transfers tab, fills its steps and pays. */
    private fun payProvider() {
        val main = host.login()
        host.waitForStoredAccounts()
        main.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        host.waitFor { host.findAll(tab(), ActionSliderView::class.java).firstOrNull { slider -> slider.isShown && slider.texts().contains("Мобильная связь") } }
            .onClick!!.invoke(0)
        host.waitFor {
            host.findAll(tab(), RecyclerView::class.java).firstNotNullOfOrNull { list ->
                (0 until list.childCount).map(list::getChildAt).firstOrNull { "Телеком" in it.texts() }
            }
        }.tap()
        host.waitFor { host.findAll(tab(), EditText::class.java).firstOrNull { it.isShown && shownOn(R.id.vendor_payment_step_screen) } }.setText("9161234567")
        continueButton().tap()
        host.waitFor { host.findAll(tab(), TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "1234567" } }
        host.findAll(tab(), InputView::class.java).last().setText("150")
        host.waitFor { continueButton().takeIf { it.isEnabled } }.tap()
    }

    private fun tab(): View = host.navHost.requireView()

    private fun shownOn(destination: Int) = host.navigation.currentDestination?.id == destination

    private fun continueButton(): ButtonView = host.waitFor { host.findAll(tab(), ButtonView::class.java).firstOrNull { it.isShown && it.title == "Продолжить" } }

    private fun View.texts(): List<String> = host.findAll(this, TextView::class.java).map { it.text.toString() }
}

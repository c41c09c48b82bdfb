package ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bank.client.core.features.authorized.credit.replenishment.ui.ButtonState
import app.config.StringResources
import app.config.stories.main.common.otp.OtpInputView
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.ConfirmStateKind
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.garralix.GarraLixScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view.ReplenishmentCreditConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view.ReplenishmentCreditOtpScreen
import ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view.ReplenishmentCreditScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.creditview.CreditView

@RunWith(RobolectricTestRunner::class)
class ReplenishmentCreditScreenTest {

    private var host = ProductsHost("loan-topup")

    @After
    fun stop() = host.stop()

    /**
     * The user tops up the loan from its page: the scheduled payment from the current account, confirmed, then the SMS
     * code; the bank creates the payment for the loan's payee, executes it with the code and the result shows.
     */
    @Test
    fun topUpOfALoanIsConfirmedWithTheSmsCode() {
        val main = toTheSmsStep()
        val code = host.waitFor { host.screenOf<ReplenishmentCreditOtpScreen>(main)?.view?.let { host.find(it, OtpInputView::class.java) } }
        // The header names the phone the bank's answer sent the code to.
        val sent = main.getString(R.string.otpSentMessage, "+7 *** ***-12-34")
        assertTrue(host.findAll(code.rootView, TextView::class.java).any { it.isShown && it.text.toString() == sent })
        code.setText("123456")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)

        host.waitFor { main.findNavController().currentDestination?.takeIf { it.id == R.id.transfer_success_screen } }
        val created = host.server.requests.single { it.method == "POST" && it.path == "/creditpay/private/payment" }.body
        assertTrue(created, "\"payeeAccNumber\":\"45507810000000000003\"" in created && "\"amount\":12000" in created && "\"payerAccCode\":\"4081781000000000001\"" in created)
        val executed = host.server.requests.filter { it.method == "PATCH" }.map { it.body }
        assertEquals(listOf("{}", "{\"authorizationMethod\":\"SMS\",\"authorizationId\":\"AUTH1\",\"authorizationCode\":\"123456\"}"), executed)
    }

    /**
     * At the SMS step the user asks for a new code: the bank sends it under a new authorization (its `.then` answer,
     * which the code's confirmation gets too), the step stays with no error, and the code is confirmed with the new one.
     */
    @Test
    fun aNewCodeAskedForAtTheSmsStepIsConfirmedWithItsAuthorization() {
        host = ProductsHost("loan-topup-resend")
        val main = toTheSmsStep()
        val otp = host.waitFor { host.screenOf<ReplenishmentCreditOtpScreen>(main)?.takeIf { it.view != null } }
        host.findAll(otp.requireView(), ButtonView::class.java).first { it.title?.toString() == main.getString(R.string.otpResendButton) }.tap()
        host.waitFor { otp.model.state().value?.kind?.takeIf { it != ConfirmStateKind.Loading } }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals(R.id.replenishment_credit_otp_screen, main.findNavController().currentDestination?.id)
        val code = host.find(otp.requireView(), OtpInputView::class.java)!!
        code.setText("123456")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)

        host.waitFor { main.findNavController().currentDestination?.takeIf { it.id == R.id.transfer_success_screen } }
        val executed = host.server.requests.filter { it.method == "PATCH" }.map { it.body }
        assertEquals(listOf("{}", "{}", "{\"authorizationMethod\":\"SMS\",\"authorizationId\":\"AUTH2\",\"authorizationCode\":\"123456\"}"), executed)
    }

    /** From the loan's page the top-up's form goes on with its filled amount, and the confirmation's "Пополнить счёт" is tapped. */
    private fun toTheSmsStep(): MainActivity {
        val main = host.tapLoanAction()
        val form = host.waitFor { host.screenOf<ReplenishmentCreditScreen>(main)?.takeIf { it.model.screenState().value?.buttonState is ButtonState.Available } }
        host.findAll(form.view!!, ButtonView::class.java).last().tap()
        val confirm = host.waitFor { host.screenOf<ReplenishmentCreditConfirmScreen>(main)?.view?.findViewById<RecyclerView>(R.id.recyclerViewId) }
        confirm.scrollToPosition(confirm.adapter!!.itemCount - 1)
        host.waitFor { host.findAll(confirm, ButtonView::class.java).firstOrNull { it.text.toString() == "Пополнить счёт" } }.tap()
        return main
    }

    /** The loan opened from the products tab (its bottom-bar item) tops up as from home: its top-up form shows. */
    @Test
    fun theProductsTabsLoanOpensItsTopUpForm() {
        val main = host.tapLoanAction(open = { activity ->
            activity.findViewById<View>(R.id.products_graph)!!.tap()
            host.waitFor { host.screenOf<GarraLixScreen>(activity)?.view?.let { host.find(it, CreditView::class.java) } }.tap()
        })
        host.waitFor { host.screenOf<ReplenishmentCreditScreen>(main)?.view?.takeIf { it.isShown } }
    }

    /** A car loan's repayment past the day's limit: the limit screen says so, and its button returns to the loan's page. */
    @Test
    fun aRepaymentOverTheDaysLimitShowsTheLimitScreen() {
        host = ProductsHost("loan-topup-limit")
        val main = host.tapLoanAction()
        host.waitFor { main.findNavController().currentDestination?.takeIf { it.id == R.id.limit_error_screen } }
        val screen = host.waitFor { host.navHost.childFragmentManager.primaryNavigationFragment?.view }
        val texts = host.findAll(screen, TextView::class.java).filter { it.isShown }.map { it.text.toString() }
        val strings = StringResources(main)
        assertTrue(texts.toString(), strings.dailyLimitError in texts)
        val button = host.find(screen, ButtonView::class.java)!!
        assertEquals(strings.limitErrorButtonTitle, button.title.toString())
        button.tap()
        host.waitFor { main.findNavController().currentDestination?.takeIf { it.id == R.id.credit_info_screen } }
        // the loan's page is laid out again here, not in the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(host.server.requests.none { it.method == "POST" && it.path == "/creditpay/private/payment" })
    }
}

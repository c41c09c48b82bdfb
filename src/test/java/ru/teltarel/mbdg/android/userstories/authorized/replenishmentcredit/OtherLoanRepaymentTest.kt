package ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.bank.client.core.features.authorized.credit.replenishment.ui.ButtonState
import app.config.stories.main.common.otp.OtpInputView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view.ReplenishmentCreditConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view.ReplenishmentCreditOtpScreen
import ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view.ReplenishmentCreditScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

@RunWith(RobolectricTestRunner::class)
class OtherLoanRepaymentTest {

    private val host = ProductsHost("products-loan-other")

    @After
    fun stop() = host.stop()

    /**
     * The bank repays the loan by another person's transfer: the top-up from the loan's page asks for the number of the
     * loan to repay, the bank names its payee, and the payment to it is confirmed with the SMS code.
     */
    @Test
    fun anotherPersonsLoanIsRepaidByItsNumber() {
        val main = host.tapLoanAction()

        // The account shows first: its choice redraws the form, which empties a number not yet checked.
        val form = host.waitFor { host.screenOf<ReplenishmentCreditScreen>(main)?.takeIf { it.model.finance() != null }?.view }
        host.findAll(form, EditText::class.java).first().setText("4276380012345678")
        host.waitFor { host.screenOf<ReplenishmentCreditScreen>(main)?.takeIf { it.model.screenState().value?.buttonState is ButtonState.Available } }
        host.findAll(form, ButtonView::class.java).last().tap()

        val confirm = host.waitFor { host.screenOf<ReplenishmentCreditConfirmScreen>(main)?.view?.findViewById<RecyclerView>(R.id.recyclerViewId) }
        confirm.scrollToPosition(confirm.adapter!!.itemCount - 1)
        host.waitFor { host.find(confirm, ButtonView::class.java) }.tap()

        val code = host.waitFor { host.screenOf<ReplenishmentCreditOtpScreen>(main)?.view?.let { host.find(it, OtpInputView::class.java) } }
        code.setText("123456")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)

        host.waitFor { main.findNavController().currentDestination?.takeIf { it.id == R.id.transfer_success_screen } }
        assertTrue(host.server.requests.any { it.path.startsWith("/creditpay/accountNumber/4276380012345678/paymentType") })
        val created = host.server.requests.single { it.method == "POST" && it.path == "/creditpay/private/payment" }.body
        assertTrue(created, "\"payeeAccNumber\":\"4276380012345678\"" in created && "\"payType\":\"REQUISITE_RFB_CLIENT_TRANSFER\"" in created)
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.ReplenishmentDirectDebitScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

@RunWith(RobolectricTestRunner::class)
class ReplenishmentDirectDebitScreenTest {

    private val host = ProductsHost("transfers-directdebit")

    @After
    fun stop() = host.stop()

    /**
     * The loan is repaid by direct debit from the deposit: its page's top-up, with the day's limit not used up, opens
     * the transfer to that account, the user moves 1 000 ₽ from the current account, the bank creates and executes
     * the payment and the result shows.
     */
    @Test
    fun topUpOfTheDirectDebitAccountEndsOnTheResult() {
        val main = host.tapLoanAction()

        val form = host.waitFor { host.screenOf<ReplenishmentDirectDebitScreen>(main)?.view }
        host.waitFor { host.findAll(form, TextView::class.java).firstOrNull { it.text.toString() == "Вклад Доходный" } }
        host.find(form, InputView::class.java)!!.inputView.setText("1000")
        host.waitFor { host.find(form, ButtonView::class.java)?.takeIf { it.isEnabled } }.tap()

        val header = host.waitFor { main.findViewById<TextView>(R.id.header) }
        assertEquals(main.getString(R.string.successMessage), header.text.toString())
        assertEquals(R.id.transfer_success_screen, host.navigation.currentDestination?.id)
        val create = host.server.requests.first { it.method == "POST" && it.path == "/accountpay/payment" }
        assertTrue(create.body, "\"payerAccCode\":\"4081781000000000001\"" in create.body && "\"payeeAccCode\":\"4230581000000000002\"" in create.body)
        assertTrue(host.server.requests.any { it.method == "PATCH" && it.path == "/accountpay/payment/p-1/executed" })
    }
}

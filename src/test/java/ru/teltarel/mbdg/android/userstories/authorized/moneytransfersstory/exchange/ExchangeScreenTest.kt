package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange

import android.widget.TextView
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
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

@RunWith(RobolectricTestRunner::class)
class ExchangeScreenTest {

    private val host = ProductsHost("transfers-exchange")

    @After
    fun stop() = host.stop()

    /**
     * After the login the user opens the currency exchange from the transfers tab: a pair in two
     * currencies (roubles to dollars, though another rouble account may receive too) comes first, 7 500 ₽ buy 100 $ at the bank's rate, the bank makes the
     * exchange with its commission, the user confirms and the result screen shows the sum debited.
     */
    @Test
    fun exchangeEndsOnTheResult() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = activity.window.decorView
        host.waitFor { host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "Обмен валют" && it.isEnabled } }.tap()

        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "Долларовый счёт" } }
        host.waitFor { host.find(root, InputView::class.java)?.takeIf { it.isShown } }.inputView.setText("7500")
        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.isShown && "100 $" in it.text.toString().replace('\u00A0', ' ') } }
        host.waitFor { host.findAll(root, ButtonView::class.java).firstOrNull { it.isShown && it.isEnabled } }.tap()

        val confirm = host.waitFor { host.findAll(root, ButtonView::class.java).firstOrNull { it.isShown && it.title?.toString()?.replace('\u00A0', ' ') == "Обменять 7 515 ₽" } }
        confirm.tap()

        val header = host.waitFor { activity.findViewById<TextView>(R.id.header)?.takeIf { it.isShown } }
        assertEquals(activity.getString(R.string.successMessage), header.text.toString())
        assertEquals("7 515 ₽", activity.findViewById<TextView>(R.id.text)!!.text.toString().replace('\u00A0', ' '))
        assertTrue(host.server.requests.any { it.path.startsWith("/exchangepay/rates?payerAccCode=4081781000000000001&payeeAccCode=4081784000000000004") })
        val create = host.server.requests.single { it.method == "POST" && it.path == "/exchangepay/payment" }
        assertTrue(create.body, listOf("\"amountSell\":7500", "\"amountBuy\":100", "\"currencyRateUID\":\"r-1\"", "\"payeeAccCurrency\":\"USD\"").all { it in create.body })
        assertTrue(host.server.requests.any { it.method == "PATCH" && it.path == "/exchangepay/payment/ex-1/executed" })
    }
}

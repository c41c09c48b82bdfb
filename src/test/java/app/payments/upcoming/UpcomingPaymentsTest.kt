package app.payments.upcoming

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost

@RunWith(RobolectricTestRunner::class)
class UpcomingPaymentsTest {

    private val host = ProductsHost()

    @After
    fun stop() = host.stop()

    /**
     * After the login, once home shows the bank's products, the upcoming payments list the loan's next payment. No
     * screen of the app opens them (main_graph names the destination alone), so the home tab's navigation does.
     */
    @Test
    fun theLoansNextPaymentIsListed() {
        val activity = host.login()
        host.waitFor { activity.findViewById<RecyclerView>(R.id.main_products)?.takeIf { it.childCount == 3 } }
        host.navigation.navigate(R.id.upcoming_payments_screen)

        val row = host.waitFor { activity.findViewById<TextView>(R.id.nameCreditId) }
        assertEquals("Кредит наличными", row.text.toString())
        assertEquals("12000 RUB", activity.findViewById<TextView>(R.id.amountViewId)!!.text.toString())
    }
}

package app.payments.uin

import android.widget.EditText
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.config.stories.main.common.otp.OtpInputView
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import app.lordalio.openChargesHub
import app.lordalio.tab
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView

/** From the charges hub, a search by a document (UIN, INN) asks the bank, polls the result and lists the charges found. */
@RunWith(RobolectricTestRunner::class)
class PaymentsByUinSearchTest {

    private val host = ProductsHost("charges")

    @After
    fun stop() = host.stop()

    @Test
    fun searchByUinListsTheChargeFound() {
        val (_, rows) = searchByUin()
        val charge = rows.all<PenaltyView>().single()
        assertTrue(charge.all<android.widget.TextView>().any { it.text.toString() == "500,00 ₽" })
        val search = host.server.requests.single { it.path == "/charge/gisgmp" }
        assertTrue(search.body.contains("\"attrName\":\"uin\"") && search.body.contains("18810177200000000001"))
        assertTrue(host.server.requests.any { it.path.startsWith("/charge?validityKey=VK1&uin=18810177200000000001") })
    }

    @Test
    fun payingAFoundChargeConfirmsItWithTheSmsCode() {
        val (activity, rows) = searchByUin()
        rows.all<PenaltyView>().single().tap()
        payButton(activity).tap()

        val confirm = host.waitFor {
            host.tab.all<ButtonView>().firstOrNull { host.navigation.currentDestination?.id == R.id.payments_by_confirm && it.title?.isNotEmpty() == true }
        }
        assertEquals("Оплатить 500,00 ₽", confirm.title.toString())
        val created = host.server.requests.single { it.path == "/chargepay/payment" }
        assertTrue(created.body.contains("\"chargeId\":\"CH1\"") && created.body.contains("\"payerAccCode\":\"4081781000000000001\""))
        assertTrue(created.headers["X-Idempotence-Key"]!!.isNotEmpty())

        confirm.tap()
        host.waitFor { host.tab.all<OtpInputView>().firstOrNull { host.navigation.currentDestination?.id == R.id.payments_by_otp } }
            .setText("12345")
        host.waitFor { host.server.requests.filter { it.path == "/chargepay/payment/PAY1/executed" }.takeIf { it.size == 2 } }
        // the result shows two seconds after the app has the bank's answer, which may come after the request is seen
        host.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            host.navigation.currentDestination?.takeIf { it.id == R.id.transfer_success_screen }
        }
        assertTrue(host.server.requests.last { it.path == "/chargepay/payment/PAY1/executed" }.body.contains("\"authCode\":\"12345\""))
    }

    @Test
    fun aUsedUpDailyLimitStopsTheNextPayment() {
        val (activity, rows) = searchByUin()
        rows.all<PenaltyView>().single().tap()
        payButton(activity).tap()
        host.waitFor { host.navigation.currentDestination?.takeIf { it.id == R.id.payments_by_confirm } }
        host.navigation.popBackStack()

        // the bank now reports the day's limit used up
        payButton(activity).tap()
        val title = host.waitFor {
            host.tab.all<android.widget.TextView>().firstOrNull { host.navigation.currentDestination?.id == R.id.limit_error_screen && it.text.toString() == "Дневной лимит исчерпан" }
        }
        assertTrue(title.isShown)
        assertEquals(1, host.server.requests.count { it.path == "/chargepay/payment" })
    }

    /** The pay button of a charge's parameters, once shown. */
    private fun payButton(activity: android.app.Activity): ButtonView = host.waitFor {
        host.tab.all<ButtonView>().firstOrNull { host.navigation.currentDestination?.id == R.id.payments_by_parameters && it.isShown }
    }

    /** From the hub, searches the charges by a UIN and returns the list of those found. */
    private fun searchByUin(): Pair<android.app.Activity, RecyclerView> {
        val activity = host.openChargesHub()
        val byDocument = host.waitFor {
            host.tab.all<ActionSliderView>().firstOrNull()?.takeIf { it.recyclerView.adapter?.itemCount == 6 }
        }
        byDocument.onClick!!.invoke(3)
        val input = host.waitFor {
            host.tab.all<EditText>().firstOrNull().takeIf { host.navigation.currentDestination?.id == R.id.payments_by_uin_search }
        }
        input!!.setText("18810177200000000001")
        host.waitFor { host.tab.findViewById<android.view.View>(R.id.button)?.takeIf { it.isEnabled } }!!.tap()

        return activity to host.waitFor {
            host.tab.all<RecyclerView>().firstOrNull { host.navigation.currentDestination?.id == R.id.payments_by_list && it.childCount > 0 }
        }
    }

    @Test
    fun searchByInnListsTheChargesFound() {
        host.openChargesHub()
        val byDocument = host.waitFor {
            host.tab.all<ActionSliderView>().firstOrNull()?.takeIf { it.recyclerView.adapter?.itemCount == 6 }
        }
        byDocument.onClick!!.invoke(2)
        val input = host.waitFor {
            host.tab.all<EditText>().firstOrNull().takeIf { host.navigation.currentDestination?.id == R.id.payments_by_inn_search }
        }
        input!!.setText("7707083893")
        host.waitFor { host.tab.findViewById<android.view.View>(R.id.button)?.takeIf { it.isEnabled } }!!.tap()

        host.waitFor {
            host.tab.all<PenaltyView>().firstOrNull { host.navigation.currentDestination?.id == R.id.payments_by_list }
        }
        val search = host.server.requests.single { it.path == "/charge/gisgmp" }
        assertTrue(search.body.contains("\"attrName\":\"inn\"") && search.body.contains("7707083893"))
        assertTrue(host.server.requests.any { it.path.startsWith("/charge?validityKey=VK1&inn=7707083893") })
    }

    private inline fun <reified T : android.view.View> android.view.View.all(): List<T> = descendants().filterIsInstance<T>()

    private fun android.view.View.descendants(): List<android.view.View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())
}

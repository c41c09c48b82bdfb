package app.payments.bysts

import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView

/** From the charges hub, the search by a vehicle registration certificate (STS) polls the bank until it has the fines, and lists them. */
@RunWith(RobolectricTestRunner::class)
class PaymentsByStsSearchTest {

    private val host = ProductsHost("charges-sts")

    @After
    fun stop() = host.stop()

    @Test
    fun searchByStsListsTheFinesFound() {
        val activity = host.start()
        host.waitForStoredAccounts()
        host.navigation.navigate(R.id.charges_fines_screen)
        val root = activity.window.decorView
        host.waitFor { host.findAll(root, ActionSliderView::class.java).firstOrNull()?.takeIf { it.recyclerView.adapter?.itemCount == 6 } }
            .onClick!!.invoke(1)
        host.waitFor { host.find(root, EditText::class.java).takeIf { host.navigation.currentDestination?.id == R.id.payments_by_sts_search } }
            .setText("7712345678")
        host.waitFor { activity.findViewById<android.view.View>(R.id.button)?.takeIf { it.isEnabled } }.performClick()

        val fines = host.waitFor { host.findAll(root, PenaltyView::class.java).takeIf { host.navigation.currentDestination?.id == R.id.payments_by_list && it.isNotEmpty() } }
        assertEquals(2, fines.size)
        val search = host.server.requests.single { it.path == "/charge/gisgmp" }
        assertTrue(search.body.contains("\"attrName\":\"vehicleRegistrationNumber\"") && search.body.contains("7712345678"))
        assertTrue(host.server.requests.any { it.path.startsWith("/charge?validityKey=VK1&vehicleRegistrationNumber=7712345678") })
    }
}

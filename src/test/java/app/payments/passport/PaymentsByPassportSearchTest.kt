package app.payments.passport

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

/** From the charges hub, the search by a passport polls the bank until it has the charges, and lists them. */
@RunWith(RobolectricTestRunner::class)
class PaymentsByPassportSearchTest {

    private val host = ProductsHost("charges-sts")

    @After
    fun stop() = host.stop()

    @Test
    fun searchByPassportListsTheChargesFound() {
        val activity = host.start()
        host.waitForStoredAccounts()
        host.navigation.navigate(R.id.charges_fines_screen)
        val root = activity.window.decorView
        host.waitFor { host.findAll(root, ActionSliderView::class.java).firstOrNull()?.takeIf { it.recyclerView.adapter?.itemCount == 6 } }
            .onClick!!.invoke(4)
        host.waitFor { host.find(root, EditText::class.java).takeIf { host.navigation.currentDestination?.id == R.id.payments_by_passport_search } }
            .setText("4510123456")
        host.waitFor { activity.findViewById<android.view.View>(R.id.button)?.takeIf { it.isEnabled } }.performClick()

        val charges = host.waitFor { host.findAll(root, PenaltyView::class.java).takeIf { host.navigation.currentDestination?.id == R.id.payments_by_list && it.isNotEmpty() } }
        assertEquals(2, charges.size)
        val search = host.server.requests.single { it.path == "/charge/gisgmp" }
        assertTrue(search.body.contains("\"attrName\":\"passportNumber\"") && search.body.contains("4510123456"))
        assertTrue(host.server.requests.any { it.path.startsWith("/charge?validityKey=VK1&passportNumber=4510123456") })
    }
}

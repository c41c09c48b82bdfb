package app.payments.bysts

import android.widget.EditText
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
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView

/** From the charges hub, the searches by a vehicle registration certificate (STS) and by a passport poll the bank until it has the charges, and list them. */
@RunWith(RobolectricTestRunner::class)
class PaymentsByStsSearchTest {

    private val host = ProductsHost("charges-sts")

    @After
    fun stop() = host.stop()

    /** Opens the hub's search at [index], types [number] and returns the charges the found list shows. */
    private fun search(index: Int, screen: Int, number: String): List<PenaltyView> {
        host.openChargesHub()
        val root = host.tab
        host.waitFor { host.findAll(root, ActionSliderView::class.java).firstOrNull()?.takeIf { it.recyclerView.adapter?.itemCount == 6 } }
            .onClick!!.invoke(index)
        host.waitFor { host.find(root, EditText::class.java).takeIf { host.navigation.currentDestination?.id == screen } }
            .setText(number)
        host.waitFor { host.tab.findViewById<android.view.View>(R.id.button)?.takeIf { it.isEnabled } }.tap()
        return host.waitFor { host.findAll(root, PenaltyView::class.java).takeIf { host.navigation.currentDestination?.id == R.id.payments_by_list && it.isNotEmpty() } }
    }

    @Test
    fun searchByStsListsTheFinesFound() {
        val fines = search(1, R.id.payments_by_sts_search, "7712345678")
        assertEquals(2, fines.size)
        val search = host.server.requests.single { it.path == "/charge/gisgmp" }
        assertTrue(search.body.contains("\"attrName\":\"vehicleRegistrationNumber\"") && search.body.contains("7712345678"))
        assertTrue(host.server.requests.any { it.path.startsWith("/charge?validityKey=VK1&vehicleRegistrationNumber=7712345678") })
    }

    /** The passport search (the hub's entry 4) takes the same way to the list, polling by the passport number. */
    @Test
    fun searchByPassportListsTheChargesFound() {
        val charges = search(4, R.id.payments_by_passport_search, "4510123456")
        assertEquals(2, charges.size)
        val search = host.server.requests.single { it.path == "/charge/gisgmp" }
        assertTrue(search.body.contains("\"attrName\":\"passportNumber\"") && search.body.contains("4510123456"))
        assertTrue(host.server.requests.any { it.path.startsWith("/charge?validityKey=VK1&passportNumber=4510123456") })
    }
}

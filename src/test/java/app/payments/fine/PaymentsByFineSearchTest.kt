package app.payments.fine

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

/** From the charges hub's fines, a driver licence and a vehicle registration certificate are searched together and their fines listed. */
@RunWith(RobolectricTestRunner::class)
class PaymentsByFineSearchTest {

    private val host = ProductsHost("charges-sts")

    @After
    fun stop() = host.stop()

    @Test
    fun searchByBothDocumentsListsTheFinesFound() {
        val root = fillTheSearch()
        host.waitFor { host.tab.findViewById<android.view.View>(R.id.button)?.takeIf { it.isEnabled } }.tap()
        val fines = host.waitFor { host.findAll(root, PenaltyView::class.java).takeIf { host.navigation.currentDestination?.id == R.id.payments_by_list && it.isNotEmpty() } }
        assertEquals(2, fines.size)
        val search = host.server.requests.single { it.path == "/charge/gisgmp" }.body
        assertTrue(search.contains("\"attrName\":\"driverLicenseNumber\"") && search.contains("\"attrName\":\"vehicleRegistrationNumber\""))
        assertTrue(host.server.requests.any { it.path.startsWith("/charge?validityKey=VK1&driverLicenseNumber=7712345678&vehicleRegistrationNumber=77%D0%90%D0%92123456") })
    }

    /** A second tap on the search before its wait shows starts no second search: the bank is asked once. */
    @Test
    fun aDoubleTapOnTheSearchAsksTheBankOnce() {
        val root = fillTheSearch()
        val search = host.waitFor { host.tab.findViewById<android.view.View>(R.id.button)?.takeIf { it.isEnabled } }
        search.tap()
        search.tap()
        host.waitFor { host.findAll(root, PenaltyView::class.java).takeIf { host.navigation.currentDestination?.id == R.id.payments_by_list && it.isNotEmpty() } }
        assertEquals(1, host.server.requests.count { it.path == "/charge/gisgmp" })
    }

    /** Opens the fines search from the charges hub and types both documents; returns the tab's root. */
    private fun fillTheSearch(): android.view.View {
        host.openChargesHub()
        val root = host.tab
        host.waitFor { host.findAll(root, ActionSliderView::class.java).lastOrNull()?.takeIf { it.recyclerView.adapter?.itemCount == 3 } }
            .onClick!!.invoke(0)
        val fields = host.waitFor { host.findAll(root, EditText::class.java).takeIf { host.navigation.currentDestination?.id == R.id.payments_by_fine_search && it.size == 2 } }
        fields[0].setText("7712345678")
        fields[1].setText("77АВ123456")
        return root
    }
}

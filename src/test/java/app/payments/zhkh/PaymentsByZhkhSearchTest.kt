package app.payments.zhkh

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

/** From the charges hub's utilities, a single personal account is searched at the bank's GIS ZHKH and its charges listed. */
@RunWith(RobolectricTestRunner::class)
class PaymentsByZhkhSearchTest {

    private val host = ProductsHost("charges-sts")

    @After
    fun stop() = host.stop()

    @Test
    fun searchByAccountListsTheChargesFound() {
        host.openChargesHub()
        val root = host.tab
        host.waitFor { host.findAll(root, ActionSliderView::class.java).lastOrNull()?.takeIf { it.recyclerView.adapter?.itemCount == 3 } }
            .onClick!!.invoke(2)
        host.waitFor { host.find(root, EditText::class.java).takeIf { host.navigation.currentDestination?.id == R.id.payments_by_zhkh_search } }
            .setText("1234567890")
        host.waitFor { host.findAll(root, ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView::class.java).singleOrNull()?.takeIf { it.isEnabled } }.tap()
        val charges = host.waitFor { host.findAll(root, PenaltyView::class.java).takeIf { host.navigation.currentDestination?.id == R.id.payments_by_list && it.isNotEmpty() } }
        assertEquals(2, charges.size)
        val search = host.server.requests.single { it.path == "/charge/giszkh" }.body
        assertTrue(search.contains("\"attrName\":\"singlePersonalAcc\"") && search.contains("1234567890"))
        assertTrue(host.server.requests.any { it.path.startsWith("/charge?validityKey=VK1&singlePersonalAcc=1234567890") })
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers

import android.view.View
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
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton

@RunWith(RobolectricTestRunner::class)
class MoneyTransfersScreenTest {

    private val host = ProductsHost("transfers")

    @After
    fun stop() = host.stop()

    /**
     * After the login, with the products the bank has sent, the user opens the transfers tab: the templates come
     * from the bank, and the own-accounts transfer is offered since one account may send and another
     * receive in the same currency.
     */
    @Test
    fun hubShowsTheTemplatesAndTheTransfersTheProductsAllow() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = activity.window.decorView
        val templates = host.waitFor {
            host.findAll(root, TextView::class.java).map { it.text.toString() }.filter { it == "Маме на карту" || it == "Квартплата" }.takeIf { it.size == 2 }
        }
        assertEquals(listOf("Квартплата", "Маме на карту"), templates)
        // The hub reloads its actions when the products' work has stored the bank's answer.
        host.waitFor { host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "Между своими счетами" && it.isEnabled } }
        assertTrue(host.server.requests.any { it.path.startsWith("/template") })
    }
}

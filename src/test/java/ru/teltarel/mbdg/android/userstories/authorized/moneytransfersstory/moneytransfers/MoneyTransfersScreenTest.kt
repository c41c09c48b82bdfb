package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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
     * A signed-in user whose products the bank has sent opens the transfers tab: the templates come
     * from the bank, and the own-accounts transfer is offered since one account may send and another
     * receive in the same currency.
     */
    @Test
    fun hubShowsTheTemplatesAndTheTransfersTheProductsAllow() {
        val activity = host.start()
        host.waitFor { activity.findViewById<RecyclerView>(R.id.main_products)?.takeIf { it.childCount == 3 && "/actions" in host.server.requests.map { it.path } } }
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, NavHostFragment.create(R.navigation.operations_graph)).commitNow()

        val root = activity.findViewById<View>(android.R.id.content)!!
        val templates = host.waitFor {
            host.findAll(root, TextView::class.java).map { it.text.toString() }.filter { it == "Маме на карту" || it == "Квартплата" }.takeIf { it.size == 2 }
        }
        assertEquals(listOf("Маме на карту", "Квартплата"), templates)
        // The hub reloads its actions when the products' work has stored the bank's answer.
        host.waitFor { host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "Между своими счетами" && it.isEnabled } }
        assertTrue(host.server.requests.any { it.path.startsWith("/template") })
    }
}

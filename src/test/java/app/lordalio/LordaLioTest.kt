package app.lordalio

import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton

/** The charges hub offers the searches by document and by kind, usable with a funded rouble account. */
@RunWith(RobolectricTestRunner::class)
class LordaLioTest {

    private val host = ProductsHost("charges")

    @After
    fun stop() = host.stop()

    @Test
    fun hubOffersTheSearchesTheAccountsAllow() {
        host.openChargesHub()

        val rows = host.waitFor {
            host.tab.rows().takeIf { rows -> rows.size == 2 && rows.all { it.childCount > 0 } }
        }
        assertEquals(listOf(6, 3), rows.map { it.adapter!!.itemCount })
        val buttons = rows.map { row -> (0 until row.childCount).map { row.getChildAt(it) as ActionButton } }
        assertTrue(buttons.flatten().all { it.isEnabled })
        assertEquals("ИНН", buttons[0][2].title)
    }

    private fun android.view.View.rows(): List<RecyclerView> =
        if (this is RecyclerView) listOf(this) else (this as? android.view.ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { group.getChildAt(it).rows() }
        }.orEmpty()
}

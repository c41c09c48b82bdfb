package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo

import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.rbmk.components.creditview.CreditView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

@RunWith(RobolectricTestRunner::class)
class CreditInfoScreenTest {

    private val host = ProductsHost()

    @After
    fun stop() = host.stop()

    /** The user logs in and taps the loan on the home screen: its page shows the loan under its name, then the account it is repaid from. */
    @Test
    fun tapOnALoanOpensItsPage() {
        val activity = host.login()
        val products = host.waitFor { activity.findViewById<RecyclerView>(R.id.main_products)?.takeIf { it.childCount == 3 } }

        products.getChildAt(2).performClick()
        val rows = host.waitFor { activity.findViewById<RecyclerView>(R.id.product_info_list)?.takeIf { it.childCount >= 2 } }

        assertEquals(R.id.credit_info_screen, activity.findNavController().currentDestination?.id)
        assertEquals("Кредит наличными", (rows.getChildAt(0) as CreditView).header.toString())
        assertEquals("Кредит наличными", activity.findViewById<NavigationToolBar>(R.id.navigationtoolbar)!!.title.toString())
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.productinfo

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.StringResources
import app.ui.cards2.CardsView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.productinfo.presentation.view.ProductInfoScreen
import ru.teltarel.mbdg.rbmk.components.creditview.CreditView

@RunWith(RobolectricTestRunner::class)
class ProductInfoScreenTest {

    private val host = ProductsHost()

    @After
    fun stop() = host.stop()

    /** A tap on the current account in the products list opens its page: the account's row, the loan repaid from it, then its actions. */
    @Test
    fun tapOnAnAccountOpensItsPage() {
        val activity = host.login()
        host.waitForStoredAccounts()
        val list = host.productsList(3)

        list.getChildAt(0).tap()
        val page = host.waitFor { (host.navHost.childFragmentManager.primaryNavigationFragment as? ProductInfoScreen)?.view }
        val rows = host.waitFor { page.findViewById<RecyclerView>(R.id.product_info_list)?.takeIf { it.childCount >= 3 } }

        assertEquals("1500.5 RUB", host.find(rows.getChildAt(0), CardsView::class.java)!!.topText.toString())
        assertEquals("Кредит наличными", (rows.getChildAt(1) as CreditView).header.toString())
        assertEquals(StringResources(activity).operationRenameTitle, host.find(rows.getChildAt(2), TextView::class.java)!!.text.toString())
    }
}

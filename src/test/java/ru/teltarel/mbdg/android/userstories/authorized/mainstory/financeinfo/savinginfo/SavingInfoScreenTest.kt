package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo

import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen
import ru.teltarel.mbdg.rbmk.components.depositview.DepositView

@RunWith(RobolectricTestRunner::class)
class SavingInfoScreenTest {

    private val host = ProductsHost("savings")

    @After
    fun stop() = host.stop()

    /** A tap on a savings account in the products list opens its page, titled with its name and showing its row. */
    @Test
    fun tapOnASavingsAccountOpensItsPage() {
        host.login()
        host.waitForStoredAccounts()
        host.productsList(1).getChildAt(0).tap()
        val page = host.waitFor { host.navHost.childFragmentManager.primaryNavigationFragment as? SavingInfoScreen }
        val rows = host.waitFor { page.view?.findViewById<RecyclerView>(R.id.product_info_list)?.takeIf { it.childCount >= 1 } }

        assertEquals("Накопительный счёт", page.holder.toolbar.title.toString())
        assertEquals("2500 RUB", host.find(rows.getChildAt(0), DepositView::class.java)!!.middle.toString())
    }
}

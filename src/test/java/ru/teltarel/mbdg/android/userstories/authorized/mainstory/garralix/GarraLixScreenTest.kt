package ru.teltarel.mbdg.android.userstories.authorized.mainstory.garralix

import androidx.recyclerview.widget.RecyclerView
import app.ui.cards2.CardsView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.rbmk.components.creditview.CreditView
import ru.teltarel.mbdg.rbmk.components.depositview.DepositView

@RunWith(RobolectricTestRunner::class)
class GarraLixScreenTest {

    private val host = ProductsHost()

    @After
    fun stop() = host.stop()

    /**
     * Once the bank's products are stored, the products tab lists them by kind (the current account with its card,
     * then the loan, then the deposit).
     */
    @Test
    fun productsTabListsTheStoredProductsByKind() {
        val activity = host.login()
        host.waitFor { activity.findViewById<RecyclerView>(R.id.main_products)?.takeIf { it.childCount == 3 && "/actions" in host.server.requests.map { it.path } } }

        val list = host.productsList(3)

        val account = host.find(list.getChildAt(0), CardsView::class.java) ?: error("no account row")
        assertEquals("1500.5 RUB", account.topText.toString())
        assertEquals("Кредит наличными", (list.getChildAt(1) as CreditView).header.toString())
        assertEquals("Вклад Доходный", (list.getChildAt(2) as DepositView).top.toString())
    }

}

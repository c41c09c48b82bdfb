package ru.teltarel.mbdg.android.userstories.authorized.mainstory.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val host = ProductsHost()

    @After
    fun stop() = host.stop()

    /** A signed-in user opens the app: the home screen loads the products from the bank and lists them. */
    @Test
    fun homeListsTheProductsTheBankSent() {
        val activity = host.login()
        val products = host.waitFor {
            activity.findViewById<RecyclerView>(R.id.main_products)?.takeIf { it.childCount == 3 && "/actions" in host.server.requests.map { it.path } }
        }

        val names = (0 until products.childCount).map { products.getChildAt(it).findViewById<TextView>(R.id.main_product_name)!!.text.toString() }
        assertEquals(listOf("Текущий счёт", "Вклад Доходный", "Кредит наличными"), names)
        assertEquals("1 500,50 ₽", products.getChildAt(0).findViewById<TextView>(R.id.main_product_amount)!!.text.toString())
        assertEquals("0,00 ₽", products.getChildAt(2).findViewById<TextView>(R.id.main_product_amount)!!.text.toString())
        assertTrue(host.server.requests.map { it.path }.containsAll(listOf("/finance", "/card", "/actions")))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_empty)!!.visibility)
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.brinorex.productlist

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
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap

@RunWith(RobolectricTestRunner::class)
class AllProductsScreenTest {

    private val host = ProductsHost()

    @After
    fun stop() = host.stop()

    /** From home, "all products" lists the catalog's groups; a group lists its products, back returns to the groups. */
    @Test
    fun allProductsListsTheCatalogGroupsAndTheirProducts() {
        val activity = host.login()
        host.waitFor { activity.findViewById<View>(R.id.main_all_products) }.tap()

        val list = host.waitFor { activity.findViewById<RecyclerView>(R.id.all_products_list)?.takeIf { it.childCount == 2 } }
        assertEquals(listOf("Счета", "Карты"), titles(list))
        // The home screen loads the finances alongside, so the catalog request need not be the last one.
        assertTrue(host.server.requests.map { it.path }.toString(), host.server.requests.any { it.path == "/productcatalog/contents" })

        list.getChildAt(0).tap()
        host.waitFor { list.takeIf { titles(it) == listOf("Текущий счёт", "Накопительный счёт") } }
        activity.onBackPressedDispatcher.onBackPressed()
        host.waitFor { list.takeIf { titles(it) == listOf("Счета", "Карты") } }
    }

    private fun titles(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
}

package ru.teltarel.mbdg.android.userstories.authorized.brinorex.productlist

import android.os.Looper
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.store.BillboardClient
import bankserver.BankServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R

@RunWith(RobolectricTestRunner::class)
class AllProductsScreenTest {

    private val server = BankServer(File("src/test/resources/catalog"))

    @After
    fun stop() = server.shutdown()

    /** From home, "all products" lists the catalog's groups; a group lists its products, back returns to the groups. */
    @Test
    fun allProductsListsTheCatalogGroupsAndTheirProducts() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(BillboardClient.BASE_URL, server.start()).putBoolean("IS_AUTH", true).commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NavHostFragment.create(R.navigation.main_graph)).commitNow()
        waitFor { activity.findViewById<android.view.View>(R.id.main_all_products) }.performClick()

        val list = waitFor { activity.findViewById<RecyclerView>(R.id.all_products_list)?.takeIf { it.childCount == 2 } }
        assertEquals(listOf("Счета", "Карты"), titles(list))
        // The home screen loads the finances alongside, so the catalog request need not be the last one.
        assertTrue(server.requests.map { it.path }.toString(), server.requests.any { it.path == "/productcatalog/contents" })

        list.getChildAt(0).performClick()
        waitFor { list.takeIf { titles(it) == listOf("Текущий счёт", "Накопительный счёт") } }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { list.takeIf { titles(it) == listOf("Счета", "Карты") } }
    }

    private fun titles(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    private fun <T> waitFor(find: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(25)
        }
        error("not shown in time")
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.mainstory.main

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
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
class MainScreenTest {

    private val server = BankServer(File("src/test/resources/products"))

    @After
    fun stop() = server.shutdown()

    /** A signed-in user opens the app: the home screen loads the products from the bank and lists them. */
    @Test
    fun homeListsTheProductsTheBankSent() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(BillboardClient.BASE_URL, server.start())
            .putBoolean("IS_AUTH", true)
            .commit()
        // The first tab as MainActivity hosts it: main_graph in a NavHostFragment.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NavHostFragment.create(R.navigation.main_graph)).commitNow()
        val products = waitFor { activity.findViewById<RecyclerView>(R.id.main_products)?.takeIf { it.childCount == 3 } }

        val names = (0 until products.childCount).map { products.getChildAt(it).findViewById<TextView>(R.id.main_product_name)!!.text.toString() }
        assertEquals(listOf("Текущий счёт", "Вклад Доходный", "Кредит наличными"), names)
        assertEquals("1 500,50 ₽", products.getChildAt(0).findViewById<TextView>(R.id.main_product_amount)!!.text.toString())
        assertTrue(server.requests.map { it.path }.containsAll(listOf("/finance", "/card", "/actions")))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_empty)!!.visibility)
    }

    private fun <T> waitFor(find: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(25)
        }
        error("not shown in time")
    }
}

package app.subscription

import androidx.recyclerview.widget.RecyclerView
import app.subscription.view.SwipeViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView

/** The charge subscriptions from the profile, with the bank stand-in answering from src/test/resources/subscriptions. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {

    private val host = ProductsHost("subscriptions")

    @After
    fun stop() = host.stop()

    /** After the login, the profile's row lists the bank's subscriptions; one is deleted at the bank after the user confirms. */
    @Test
    fun aSubscriptionIsListedAndDeleted() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.settings_graph
        host.waitFor { activity.findViewById<ServiceCatalogView>(R.id.subscriptions) }.performClick()
        val list = host.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.childCount == 2 } }
        val rows = (0 until 2).map { list.getChildViewHolder(list.getChildAt(it)) as SwipeViewHolder }
        assertEquals(listOf("My car", "Taxes"), rows.map { it.titleView.text.toString() })
        assertEquals("500100732259", rows[1].valueView.text.toString())

        rows[0].deleteView.performClick()
        val dialog = host.waitFor { ShadowDialog.getLatestDialog() }
        host.findAll(dialog.window!!.decorView, ButtonView::class.java).first().performClick()
        host.waitFor { host.server.requests.firstOrNull { it.method == "DELETE" } }
        assertEquals("/charge/subscription/S1", host.server.requests.single { it.method == "DELETE" }.path)
        host.waitFor { list.takeIf { it.childCount == 1 } }
        assertEquals("Taxes", (list.getChildViewHolder(list.getChildAt(0)) as SwipeViewHolder).titleView.text.toString())
    }
}

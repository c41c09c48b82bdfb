package app.subscription

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.subscription.view.SwipeViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView

/** The charge subscriptions from the profile, with the bank stand-in answering from src/test/resources/subscriptions. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {

    private var host = ProductsHost("subscriptions")

    @After
    fun stop() = host.stop()

    /** The user opens the profile's subscriptions once the bank listed them. */
    private fun subscriptions(activity: MainActivity): RecyclerView {
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.settings_graph
        host.waitFor { activity.findViewById<ServiceCatalogView>(R.id.subscriptions) }.tap()
        return host.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.childCount == 2 } }
    }

    /** After the login, the profile's row lists the bank's subscriptions; one is deleted at the bank after the user confirms. */
    @Test
    fun aSubscriptionIsListedAndDeleted() {
        val list = subscriptions(host.login())
        val rows = (0 until 2).map { list.getChildViewHolder(list.getChildAt(it)) as SwipeViewHolder }
        assertEquals(listOf("My car", "Taxes"), rows.map { it.titleView.text.toString() })
        assertEquals("500100732259", rows[1].valueView.text.toString())

        rows[0].deleteView.tap()
        val dialog = host.waitFor { ShadowDialog.getLatestDialog() }
        host.findAll(dialog.window!!.decorView, ButtonView::class.java).first().tap()
        host.waitFor { host.server.requests.firstOrNull { it.method == "DELETE" } }
        assertEquals("/charge/subscription/S1", host.server.requests.single { it.method == "DELETE" }.path)
        host.waitFor { list.takeIf { it.childCount == 1 } }
        assertEquals("Taxes", (list.getChildViewHolder(list.getChildAt(0)) as SwipeViewHolder).titleView.text.toString())
    }

    /** A tapped subscription opens its edit: an INN with wrong control digits can't be saved; the new name is saved at the bank. */
    @Test
    fun aSubscriptionIsEdited() {
        val activity = host.login()
        val list = subscriptions(activity)
        (list.getChildViewHolder(list.getChildAt(1)) as SwipeViewHolder).cardView.tap()
        val screen = host.waitFor { activity.findViewById<View>(R.id.inputSecond) }.rootView
        val name = host.find(screen, CounterInputView::class.java)!!
        val inn = host.find(screen, InputView::class.java)!!
        val save = screen.findViewById<ButtonView>(R.id.button)!!
        assertEquals("Taxes", name.text.toString())
        assertTrue(save.isEnabled)

        inn.text = "500100732258"
        assertFalse(save.isEnabled)
        inn.text = "500100732259"
        name.text = "Home taxes"
        save.tap()
        val put = host.waitFor { host.server.requests.firstOrNull { it.method == "PUT" } }
        assertEquals("/charge/subscription/S2", put.path)
        assertEquals(JsonParser.parseString("""{"subscriptionName":"Home taxes","attribute":{"attrName":"inn","attrValue":"500100732259"}}"""), JsonParser.parseString(put.body))
        host.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId) }
    }

    /** A list the bank refuses, tried again from the toolbar and refused again, keeps none of the loading's placeholder rows. */
    @Test
    fun aRefusedRetryLeavesNoPlaceholders() {
        host = ProductsHost("subscriptions-refused")
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.settings_graph
        host.waitFor { activity.findViewById<ServiceCatalogView>(R.id.subscriptions) }.tap()
        val toolbar = host.waitFor { activity.findViewById<View>(R.id.navigationBarViewId)?.takeIf { it.hasOnClickListeners() } }
        toolbar.tap()
        host.waitFor { toolbar.takeIf { it.hasOnClickListeners() && host.server.requests.count { r -> r.path == "/charge/subscription" } == 2 } }
        val list = host.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { !it.isLayoutRequested } }
        assertEquals(0, list.childCount)
    }

    /** A save the bank refuses closes the loading sheet and leaves the user on the edit, the list not reloaded. */
    @Test
    fun aRefusedEditStaysOnTheEdit() {
        val activity = host.login()
        val list = subscriptions(activity)
        (list.getChildViewHolder(list.getChildAt(0)) as SwipeViewHolder).cardView.tap()
        val screen = host.waitFor { activity.findViewById<View>(R.id.inputSecond) }.rootView
        host.find(screen, CounterInputView::class.java)!!.text = "Car"
        screen.findViewById<ButtonView>(R.id.button)!!.tap()
        host.waitFor { host.server.requests.firstOrNull { it.method == "PUT" } }
        host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { !it.isShowing } }
        assertTrue(activity.findViewById<View>(R.id.inputSecond)!!.isShown)
        assertEquals(1, host.server.requests.count { it.method == "GET" && it.path == "/charge/subscription" })
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.profilestory

import android.content.Intent
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.calltobank.CallToBankView
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView
import ui.listitem.ListItemView

/** The user's tariffs from the profile tab, with the bank stand-in answering from src/test/resources/profile. */
@RunWith(RobolectricTestRunner::class)
class TariffsTest {

    private val host = ProductsHost("profile")

    @After
    fun stop() = host.stop()

    /** FileProvider keeps the roots of the first app that asked it, a test's folders, for the whole run: drop them. */
    @Before
    fun forgetFileRoots() = FileProvider::class.java.getDeclaredField("sCache").run {
        isAccessible = true
        (get(null) as MutableMap<*, *>).clear()
    }

    /** The user logs in, opens the profile tab and its tariffs row; the bank gives a tariff a branch. */
    private fun openBranches(): Pair<MainActivity, List<ListItemView>> {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.settings_graph
        host.waitFor { activity.findViewById<ServiceCatalogView>(R.id.tariffs) }.tap()
        return activity to host.waitFor { host.findAll(activity.window.decorView, ListItemView::class.java).takeIf { it.size == 2 } }
    }

    /** The user picks a branch, sees its tariff's commissions and opens its receipt. */
    @Test
    fun theUserOpensATariffsReceipt() {
        val (activity, branches) = openBranches()
        assertEquals("Central branch\nBasic", branches[0].title.toString())
        branches[0].tap()

        val name = host.waitFor { activity.findViewById<TextView>(R.id.tariffNameId) }
        assertEquals("Tariff name: Basic", name.text.toString())
        host.waitFor { host.findAll(activity.window.decorView, TextView::class.java).firstOrNull { it.text == "Transfers" } }
        activity.findViewById<TextView>(R.id.receiptDetailsActionId)!!.tap()

        val open = host.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)
        assertEquals(1, host.server.requests.count { it.path == "/tariff-api/tariff/receipt/P1" })
    }

    /** A tariff that no longer serves the user leads to the notice of no package, which offers to call the bank. */
    @Test
    fun anIrrelevantTariffHasNoPackage() {
        val (activity, branches) = openBranches()
        branches[1].tap()

        host.waitFor { activity.findViewById<CallToBankView>(R.id.callToBank) }.tap()
        val message = host.waitFor { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals(activity.getString(R.string.callToBankMessage), shadowOf(message).message.toString())
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.profilestory

import android.content.Intent
import android.preference.PreferenceManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.AuthActivity
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView
import ui.listitem.ListItemView

/** The profile tab after the login, with the bank stand-in answering from src/test/resources/profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val host = ProductsHost("profile")

    /** The user logs in from the launcher and opens the profile tab. */
    private fun profile(): MainActivity = host.login().also {
        it.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.settings_graph
    }

    @After
    fun stop() = host.stop()

    /** The profile shows its sections; logging out ends the session at the bank and here, and opens the login. */
    @Test
    fun theUserLogsOut() {
        val activity = profile()
        val logout = host.waitFor { activity.findViewById<ButtonView>(R.id.logout) }
        assertEquals(activity.getString(R.string.sbpTitle), activity.findViewById<ServiceCatalogView>(R.id.sbp)!!.textTitle)

        logout.performClick()
        val next = host.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        assertEquals(1, host.server.requests.count { it.path == "/auth/oauth/logout" })
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("IS_AUTH", false))
    }

    /** From the profile's help row, the help offers the bank's contacts; a tap on the phone dials the bank. */
    @Test
    fun helpDialsTheBank() {
        val activity = profile()
        host.waitFor { activity.findViewById<ServiceCatalogView>(R.id.help) }.performClick()
        val help = host.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .firstOrNull { it.navController.currentDestination?.id == R.id.help_screen }?.childFragmentManager?.fragments?.lastOrNull()?.view
        }
        val list = host.waitFor { host.find(help, RecyclerView::class.java)?.takeIf { it.childCount == 3 } }
        val call = list.getChildAt(2) as ServiceCatalogView
        assertEquals(activity.getString(R.string.catalog_bank_phone), call.textDescription)

        call.performClick()
        val dial = host.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + activity.getString(R.string.catalog_bank_phone), dial.dataString)
    }

    /** From the profile's about row, the bank's agreement is listed and opened by a tap. */
    @Test
    fun aboutOpensTheAgreement() {
        val activity = profile()
        host.waitFor { activity.findViewById<ServiceCatalogView>(R.id.about) }.performClick()
        val document = host.waitFor { host.find(activity.window.decorView, ListItemView::class.java) }
        assertEquals(activity.getString(R.string.agreementsTitle), document.title)

        document.performClick()
        val open = host.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("docs.bank.example", open.data!!.host)
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.profilestory

import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView

/** The SBP settings from the profile tab, with the bank stand-in answering from src/test/resources/profile. */
@RunWith(RobolectricTestRunner::class)
class SbpSettingsTest {

    private val host = ProductsHost("profile")

    @After
    fun stop() = host.stop()

    /** The settings come from the bank: SBP on, another bank the default; switching SBP off sends the settings back. */
    @Test
    fun theUserTurnsSbpOff() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.settings_graph
        host.waitFor { activity.findViewById<ServiceCatalogView>(R.id.sbp) }.performClick()

        val invite = host.waitFor { host.findAll(activity.window.decorView, ButtonView::class.java).singleOrNull { it.isShown } }
        assertEquals(activity.getString(R.string.sbpInviteButton), invite.title)
        val switch = host.find(activity.window.decorView, SwitchCompat::class.java)!!
        assertTrue(switch.isChecked && switch.isEnabled)

        switch.isChecked = false
        val sent = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" && it.path == "/configips/settings" } }
        assertTrue(sent.body, sent.body.contains("\"status\":false"))
    }
}

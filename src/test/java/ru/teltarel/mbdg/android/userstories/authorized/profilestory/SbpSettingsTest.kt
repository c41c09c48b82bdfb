package ru.teltarel.mbdg.android.userstories.authorized.profilestory

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import app.config.stories.main.common.otp.OtpInputView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView

/** The SBP settings from the profile tab, with the bank stand-in answering from src/test/resources/profile. */
@RunWith(RobolectricTestRunner::class)
class SbpSettingsTest {

    private val host = ProductsHost("profile")

    @After
    fun stop() = host.stop()

    /** The user logs in, opens the profile tab and its SBP row. */
    private fun openSbp(): MainActivity = host.login().also {
        it.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.settings_graph
        host.waitFor { it.findViewById<ServiceCatalogView>(R.id.sbp) }.performClick()
    }

    /** The settings come from the bank: SBP on, another bank the default; switching SBP off sends the settings back. */
    @Test
    fun theUserTurnsSbpOff() {
        val activity = openSbp()
        val invite = host.waitFor { host.findAll(activity.window.decorView, ButtonView::class.java).singleOrNull { it.isShown } }
        assertEquals(activity.getString(R.string.sbpInviteButton), invite.title)
        val switch = host.find(activity.window.decorView, SwitchCompat::class.java)!!
        assertTrue(switch.isChecked && switch.isEnabled)

        switch.isChecked = false
        val sent = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" && it.path == "/configips/settings" } }
        assertTrue(sent.body, sent.body.contains("\"status\":false"))
    }

    /** Another bank is the default: the user makes this one the default and confirms it with the SMS code. */
    @Test
    fun theUserMakesThisBankTheDefault() {
        val activity = openSbp()
        host.waitFor { host.findAll(activity.window.decorView, ButtonView::class.java).singleOrNull { it.isShown } }.performClick()

        val title = activity.getString(R.string.descriptionPrefix) + "Other bank. " + activity.getString(R.string.description)
        host.waitFor { host.findAll(activity.window.decorView, TextView::class.java).firstOrNull { it.text.toString() == title } }
        host.waitFor { host.findAll(activity.window.decorView, ButtonView::class.java).singleOrNull { it.isShown } }.performClick()

        val code = host.waitFor { host.find(activity.window.decorView, OtpInputView::class.java)?.takeIf { it.isShown } }
        code.setText("123456")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val sent = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" && it.path == "/configips/defaultbank/S1" } }
        assertEquals("{\"OTR\":\"123456\"}", sent.body)
        host.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .firstOrNull { it.navController.currentDestination?.id == R.id.transfer_success_screen }
        }
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.profilestory

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.client.di.AppComponent
import app.client.di.AppComponent2
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.android.ext.android.getKoin
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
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
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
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
        host.waitFor { it.findViewById<ServiceCatalogView>(R.id.sbp) }.tap()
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

    /** SBP is on with an account the app doesn't hold: the user picks one of theirs for incoming transfers, which goes to the bank and closes the sheet. */
    @Test
    fun theUserPicksTheAccount() {
        val activity = openSbp()
        val app = activity.getKoin().get<AppComponent>() as AppComponent2
        host.waitFor { app.actionRepository.getActions().takeIf { it.isNotEmpty() && app.financeRepository.savings().isNotEmpty() } }
        host.waitFor { host.find(activity.window.decorView, ComponentWithHeaderView::class.java)?.takeIf { it.isShown } }.tap()

        val sheet = host.waitFor { ShadowDialog.getLatestDialog() as? BottomSheetDialog }
        host.waitFor { host.find(sheet.window!!.decorView, RecyclerView::class.java)?.takeIf { it.childCount == 1 } }.getChildAt(0).tap()
        val sent = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" && it.path == "/configips/settings" } }
        assertTrue(sent.body, sent.body.contains("\"accountNumber13\":\"4081781000000000001\""))
        host.waitFor { sheet.takeIf { !it.isShowing } }
    }

    /**
     * Another bank is the default: the user makes this one the default and confirms it with the SMS code, a wrong one
     * first; the SMS step names the phone the bank sent the code to.
     */
    @Test
    fun theUserMakesThisBankTheDefault() {
        val activity = openSbp()
        host.waitFor { host.findAll(activity.window.decorView, ButtonView::class.java).singleOrNull { it.isShown } }.tap()

        val title = activity.getString(R.string.descriptionPrefix) + "Other bank. " + activity.getString(R.string.description)
        host.waitFor { host.findAll(activity.window.decorView, TextView::class.java).firstOrNull { it.text.toString() == title } }
        host.waitFor { host.findAll(activity.window.decorView, ButtonView::class.java).singleOrNull { it.isShown } }.tap()

        val phone = activity.getString(R.string.otpSentMessage, "+7 *** ***-12-34")
        host.waitFor { host.findAll(activity.window.decorView, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == phone } }
        val code = host.waitFor { host.find(activity.window.decorView, OtpInputView::class.java)?.takeIf { it.isShown } }
        code.setText("111111")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        host.waitFor { host.findAll(activity.window.decorView, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == activity.getString(R.string.elriFenWrongCode) } }
        code.setText("123456")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val sent = host.waitFor { host.server.requests.filter { it.method == "PATCH" && it.path == "/configips/defaultbank/S1" }.takeIf { it.size == 2 } }
        assertEquals("{\"OTR\":\"123456\"}", sent[1].body)
        host.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .firstOrNull { it.navController.currentDestination?.id == R.id.transfer_success_screen }
        }
    }
}

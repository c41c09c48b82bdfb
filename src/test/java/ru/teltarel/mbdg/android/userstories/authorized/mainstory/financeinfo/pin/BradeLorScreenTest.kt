package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.config.StringResources
import app.config.stories.main.common.otp.OtpInputView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.view.pinfield.CirclePinField
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

@RunWith(RobolectricTestRunner::class)
class BradeLorScreenTest {

    private val host = ProductsHost("cards")

    @After
    fun stop() = host.stop()

    private fun View.find(type: Class<*>): View? = if (type.isInstance(this)) this else
        (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    /** Opens the PIN change from the card's page and types the new PIN twice. */
    private fun typeTheNewPinTwice(): MainActivity {
        val activity = host.tapCardAction("Change the PIN")
        val field = host.waitFor { activity.findViewById<CirclePinField>(R.id.pinInputFieldId) }
        field.setText("1357")
        host.waitFor { field.text?.isEmpty()?.takeIf { it } }
        field.setText("1357")
        return activity
    }

    /**
     * The new PIN typed twice asks the bank for an SMS code, sent to the phone the bank names; the code confirms the change, the new
     * PIN goes to the bank and the user is back where the change was started.
     */
    @Test
    fun theNewPinIsSetWithTheCodeFromTheSms() {
        val activity = typeTheNewPinTwice()

        val code = host.waitFor { activity.window.decorView.find(OtpInputView::class.java) as OtpInputView? }
        host.waitFor { host.findAll(activity.window.decorView, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "The code was sent to +79000000000" } }
        code.setText("12345")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)

        host.waitFor { host.navigation.currentDestination?.id?.takeIf { it == R.id.card_info_screen } }
        val executed = host.server.requests.filter { it.path == "/card/C1/changepin/executed" }
        assertEquals(listOf("PATCH", "PATCH"), executed.map { it.method })
        assertTrue(executed[0].body.contains("\"authorizationCode\":\"12345\""))
        assertTrue(executed[1].body.contains("\"pin\":\"1357\"") && executed[1].body.contains("\"documentId\":\"D1\""))
        assertTrue(host.server.requests.any { it.method == "POST" && it.path == "/card/C1/changepin" })
    }

    /** The code's time runs out and the user asks for a new one: the bank sends it again and the code screen stays. */
    @Test
    fun aNewCodeIsAskedForOnceTheTimeRunsOut() {
        val activity = typeTheNewPinTwice()
        host.waitFor { activity.window.decorView.find(OtpInputView::class.java) }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val resend = StringResources(activity).otpResendButton
        host.waitFor { host.findAll(activity.window.decorView, ButtonView::class.java).firstOrNull { it.isShown && it.title.toString() == resend } }.tap()

        host.waitFor { host.server.requests.count { it.method == "POST" && it.path == "/card/C1/changepin" }.takeIf { it == 2 } }
        assertEquals(R.id.change_card_pin_otp_screen, host.navigation.currentDestination?.id)
    }
}

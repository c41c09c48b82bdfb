package belbetia

import android.widget.TextView
import app.config.stories.main.common.otp.OtpInputView
import java.io.File
import org.junit.After
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.belbetia.presentation.view.BelbeTiaScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.view.CardInfoScreen

/** The card's full number and CVV: the bank asks for a code sent by SMS, the code opens them. */
@RunWith(RobolectricTestRunner::class)
class BelbeTiaTest {

    private var host = ProductsHost("cards")

    @get:Rule
    val temp = TemporaryFolder()

    @After
    fun stop() = host.stop()

    /** "Card details" on the card's page, then the code from the SMS: the page shows the requisites. */
    @Test
    fun requisitesOpenWithTheCodeFromTheSms() {
        val main = host.tapCardAction("Card details")
        // Once the form says where the SMS went, the user types its code.
        val form = host.waitFor { host.screenOf<BelbeTiaScreen>(main)?.view?.takeIf { form -> host.findAll(form, TextView::class.java).any { "+79000000000" in it.text } } }
        host.find(form, OtpInputView::class.java)!!.setText("12345")

        host.waitFor { host.screenOf<CardInfoScreen>(main)?.view?.let { page -> host.findAll(page, TextView::class.java).firstOrNull { it.text == "4276 1234 1234 1234" } } }
        val confirmed = host.server.requests.filter { it.path == "/card/C1/requisites" }.last().body
        assertTrue(confirmed.contains("\"authorizationId\":\"A1\"") && confirmed.contains("\"authorizationCode\":\"12345\""))
    }

    /** A mistyped code: the bank refuses it, the wait closes and the form takes the right code, which opens the requisites. */
    @Test
    fun aMistypedCodeIsTypedAgain() {
        val data = temp.newFolder().also { File("src/test/resources/cards").copyRecursively(it) }
        host = ProductsHost(folder = data)
        val answer = File(data, "POST/card/C1/requisites.then.json")
        val right = answer.readText()
        answer.writeText("""{"result":{"status":200,"code":"OTPA.01004"}}""")
        val main = host.tapCardAction("Card details")
        val form = host.waitFor { host.screenOf<BelbeTiaScreen>(main)?.view?.takeIf { form -> host.findAll(form, TextView::class.java).any { "+79000000000" in it.text } } }
        host.find(form, OtpInputView::class.java)!!.setText("54321")
        host.waitFor { host.server.requests.count { it.path == "/card/C1/requisites" }.takeIf { it == 2 } }
        host.waitFor { ShadowDialog.getShownDialogs().none { it.isShowing }.takeIf { it } }

        answer.writeText(right)
        host.find(form, OtpInputView::class.java)!!.setText("12345")
        host.waitFor { host.screenOf<CardInfoScreen>(main)?.view?.let { page -> host.findAll(page, TextView::class.java).firstOrNull { it.text == "4276 1234 1234 1234" } } }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}

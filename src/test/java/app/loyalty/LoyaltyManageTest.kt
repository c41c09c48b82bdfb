package app.loyalty

import android.app.Dialog
import android.content.ContextWrapper
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.detach.view.LoyaltyDetachScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.manage.view.LoyaltyManageScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.segment.SegmentedView
import ru.teltarel.mbdg.android.dialogs.FullscreenProgressDialog

/** A card's program from the loyalty hub: the user connects another card to it, or takes the card off it. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyManageTest {

    private var host: ProductsHost? = null

    @After
    fun stop() {
        host?.stop()
    }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun shownDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** The result's close button, in a dialog's [view]. */
    private fun closeButton(view: android.view.View) =
        host!!.findAll(view, ButtonView::class.java).firstOrNull { it.title == text(R.string.closeButtonTitle) && it.isShown }

    @Test
    fun theUserDetachesTheCardAndTheHubShowsTheBanksNewPrograms() {
        val host = ProductsHost("loyalty-detach").also { this.host = it }
        val hub = openLoyaltyHub(host)
        val cashback = host.waitFor { (programOf(hub) as? LoyaltyCashbackScreen)?.view }
        host.waitFor { host.findAll(cashback, ButtonView::class.java).firstOrNull { it.title == "Отключить карту" && it.isShown } }.tap()

        val detach = host.waitFor { (programOf(hub) as? LoyaltyDetachScreen)?.view }
        val rows = host.find(detach, RecyclerView::class.java)!!
        host.waitFor {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            host.findAll(rows, ButtonView::class.java).firstOrNull { it.title == text(R.string.footerPrimary) && it.isEnabled }
        }.tap()

        val sent = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" && it.path == "/loyalty/L1/deactivate" } }
        assertTrue(sent.body.contains("\"program\":\"CASHBACK\""))
        assertTrue(sent.headers["X-Idempotence-Key"].orEmpty().isNotBlank())
        // The bank's COMPLETED is an accepted detach, not a failure.
        val result = host.waitFor { shownDialog()?.window?.decorView?.takeIf { closeButton(it) != null } }
        assertTrue(host.findAll(result, TextView::class.java).any { it.text == text(R.string.processingTitle) })
        closeButton(result)!!.tap()

        // Back on the program, the result closed.
        host.waitFor {
            (programOf(hub) as? LoyaltyCashbackScreen)?.takeIf { ShadowDialog.getShownDialogs().none { it.isShowing && it.window!!.decorView.let(::closeButton) != null } }
        }
        // The hub asks the bank for the programs anew and shows the answer, its loading closed.
        val tabs = hub.requireView().findViewById<SegmentedView>(R.id.segmentsId)!!
        host.waitFor { tabs.tabs.takeIf { it == listOf("Кэшбэк", "Путешествия · 900") } }
        assertEquals(2, host.server.requests.count { it.method == "GET" && it.path == "/loyalty" })
        // The hub's own (the hubs of the tests before, which this JVM keeps, follow the same works with theirs).
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it is FullscreenProgressDialog && (it.context as ContextWrapper).baseContext === hub.requireActivity() })
    }

    @Test
    fun theUserConnectsAnotherCardAndTheBankReceivesIt() {
        val host = ProductsHost("loyalty-manage").also { this.host = it }
        val hub = openLoyaltyHub(host)
        val cashback = host.waitFor { (programOf(hub) as? LoyaltyCashbackScreen)?.view }
        host.waitFor {
            host.findAll(cashback, ButtonView::class.java).firstOrNull { it.title == text(R.string.programButtonInactiveTitle) && it.isShown }
        }.tap()

        // The only card of the other kind is offered, with its categories; the user reads one, ticks it and connects it.
        val manage = host.waitFor { (programOf(hub) as? LoyaltyManageScreen)?.view }
        val rows = host.find(manage, RecyclerView::class.java)!!
        val taxi = host.waitFor {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            host.findAll(rows, TextView::class.java).firstOrNull { it.text == "Такси" }
        }
        taxi.tap()
        host.waitFor { shownDialog()?.takeIf { dialog -> host.findAll(dialog.window!!.decorView, TextView::class.java).any { it.text == "5 % на такси" } } }
            .dismiss()
        ((taxi.parent as ViewGroup).getChildAt(0) as CheckBox).tap()
        host.waitFor {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            host.findAll(rows, ButtonView::class.java).firstOrNull { it.title == text(R.string.connectButtonTitle) && it.isEnabled }
        }.tap()

        val sent = host.waitFor { host.server.requests.firstOrNull { it.method == "POST" && it.path == "/loyalty/card/C2" } }
        assertTrue(sent.body.contains("\"program\":\"CASHBACK\""))
        assertTrue(sent.body, sent.body.contains("[{\"categoryCode\":2}]"))
        assertTrue(sent.headers["X-Idempotence-Key"].orEmpty().isNotBlank())
        host.waitFor {
            shownDialog()?.window?.decorView?.let { host.findAll(it, TextView::class.java) }?.firstOrNull { it.text == text(R.string.connectSuccessTitle) }
        }
    }

    @Test
    fun theUserMovesTheCardToTheTravelProgramAndTheBankReceivesIt() {
        val host = ProductsHost("loyalty-manage").also { this.host = it }
        val hub = openLoyaltyHub(host)
        val cashback = host.waitFor { (programOf(hub) as? LoyaltyCashbackScreen)?.view }
        host.waitFor {
            host.findAll(cashback, RecyclerView::class.java).forEach { list -> list.adapter?.let { list.scrollToPosition(it.itemCount - 1) } }
            host.findAll(cashback, ButtonView::class.java).firstOrNull { it.title == text(R.string.rulesTitle) && it.isShown }
        }.tap()

        // The program's own card, offered for the travel program.
        val manage = host.waitFor { (programOf(hub) as? LoyaltyManageScreen)?.view }
        val rows = host.find(manage, RecyclerView::class.java)!!
        host.waitFor {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            host.findAll(rows, ButtonView::class.java).firstOrNull { it.title == text(R.string.switchToTravelButtonTitle) && it.isEnabled }
        }.tap()

        val sent = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" && it.path == "/loyalty/L1/switch" } }
        assertTrue(sent.body.contains("\"cardId\":\"C1\""))
        assertTrue(sent.body.contains("\"program\":\"TRAVEL\""))
        host.waitFor {
            shownDialog()?.window?.decorView?.let { host.findAll(it, TextView::class.java) }?.firstOrNull { it.text == text(R.string.loyaltyConnectedTitle) }
        }
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.mainstory.pelderix

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.StringResources
import app.source.model.SheetButtonView
import app.ui.sheet.MessageSheetView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.pelderix.view.PeldeRixConfirmationScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.pelderix.view.PeldeRixScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PeldeRixScreenTest {

    @get:Rule
    val temp = TemporaryFolder()

    private var host = ProductsHost()

    @After
    fun stop() = host.stop()

    /**
     * The user opens the loan from home and taps its early repayment: the bank prices the full repayment, which the
     * repayment account covers; "pay" has the bank execute it, the confirmation says it is paid in full and "done"
     * goes back to the loan.
     */
    @Test
    fun fullEarlyRepaymentFromTheLoanPage() {
        val main = openEarlyRepayment()
        val screen = host.waitFor { host.screenOf<PeldeRixScreen>(main)?.view }
        host.waitFor { host.findAll(screen, TextView::class.java).firstOrNull { it.text.toString().replace('\u00a0', ' ') == "1 200,00" } }
        val strings = StringResources(main)
        host.findAll(screen, ButtonView::class.java).first { it.title == strings.payButtonTitle }.tap()

        val confirmation = host.waitFor { host.screenOf<PeldeRixConfirmationScreen>(main)?.view }
        host.waitFor { host.findAll(confirmation, TextView::class.java).firstOrNull { it.text.toString() == strings.fullRepayment } }
        host.findAll(confirmation, ButtonView::class.java).single().tap()
        host.waitFor { main.findNavController().currentDestination?.id?.takeIf { it == R.id.credit_info_screen } }
        assertEquals(listOf("POST /repayment", "PATCH /repayment/RPM1/executed"),
            host.server.requests.filter { "/repayment" in it.path }.map { "${it.method} ${it.path}" })
    }

    /**
     * The bank will not price an early repayment while the account lacks the money for the payments due: the sheet
     * says so, and its cancel closes it and goes back to the loan without a payment.
     */
    @Test
    fun refusedRepaymentSaysWhyAndCancelGoesBackToTheLoan() {
        host = ProductsHost("loan-repayment-refused")
        val main = openEarlyRepayment()
        val strings = StringResources(main)

        val dialog = host.waitFor {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && host.find(it.window!!.decorView, MessageSheetView::class.java)?.head == strings.dueDate }
        }
        val sheet = host.find(dialog.window!!.decorView, MessageSheetView::class.java)!!
        assertEquals(strings.enoughMoney, sheet.subHead)
        host.findAll(sheet, SheetButtonView::class.java).first { it.title == strings.canceOperation }.tap()
        host.waitFor { main.findNavController().currentDestination?.id?.takeIf { it == R.id.credit_info_screen } }
        assertEquals(listOf("POST /repayment"), host.server.requests.filter { "/repayment" in it.path }.map { "${it.method} ${it.path}" })
        assertFalse(dialog.isShowing)
    }

    /**
     * The bank fails to price the repayment at first: the failure's retry has it priced, and the price shows with the
     * failure closed.
     */
    @Test
    fun aFailedPricingIsRetriedAndTheFailureCloses() {
        val data = temp.newFolder().also { File("src/test/resources/products").copyRecursively(it) }
        File(data, "POST/repayment.json").renameTo(File(data, "POST/repayment.then.json"))
        File(data, "POST/repayment.500.json").writeText("""{"code":"HTTP.05000","message":"Failed","status":500,"id":null,"timestamp":null,"debugInfo":null}""")
        host = ProductsHost(folder = data)
        val main = openEarlyRepayment()
        val strings = StringResources(main)

        val failure = host.waitFor {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && host.findAll(it.window!!.decorView, TextView::class.java).any { t -> t.text == strings.failedRepayment } }
        }
        host.findAll(failure.window!!.decorView, ButtonView::class.java).first { it.title == strings.repeatOperation }.tap()
        val screen = host.waitFor { host.screenOf<PeldeRixScreen>(main)?.view }
        host.waitFor { host.findAll(screen, TextView::class.java).firstOrNull { it.text.toString().replace('\u00a0', ' ') == "1 200,00" } }
        assertFalse(failure.isShowing)
    }

    /** The user logs in, waits for the loan's actions, opens the loan from home and taps its early repayment. */
    private fun openEarlyRepayment(): MainActivity {
        val main = host.login()
        host.waitForStoredAccounts()
        host.waitFor { main.findViewById<RecyclerView>(R.id.main_products)?.takeIf { it.childCount == 3 } }.getChildAt(2).tap()
        host.waitFor {
            main.findViewById<RecyclerView>(R.id.product_info_list)
                ?.let { list -> (0 until list.childCount).flatMap { host.findAll(list.getChildAt(it), TextView::class.java) } }
                ?.firstOrNull { it.text.toString() == "Досрочное погашение" }
        }.tap()
        return main
    }
}

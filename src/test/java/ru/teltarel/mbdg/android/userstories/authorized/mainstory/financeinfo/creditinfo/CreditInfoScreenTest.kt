package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.config.StringResources
import app.ui.sheet.MessageSheetView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.creditview.CreditView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

@RunWith(RobolectricTestRunner::class)
class CreditInfoScreenTest {

    private var host = ProductsHost()

    @get:Rule
    val temp = TemporaryFolder()

    @After
    fun stop() = host.stop()

    /** The user logs in and taps the loan on the home screen: its page shows the loan under its name, then the account it is repaid from. */
    @Test
    fun tapOnALoanOpensItsPage() {
        val activity = host.login()
        val products = host.waitFor { activity.findViewById<RecyclerView>(R.id.main_products)?.takeIf { it.childCount == 3 } }

        products.getChildAt(2).tap()
        val rows = host.waitFor { activity.findViewById<RecyclerView>(R.id.product_info_list)?.takeIf { it.childCount >= 2 } }

        assertEquals(R.id.credit_info_screen, activity.findNavController().currentDestination?.id)
        assertEquals("Кредит наличными", (rows.getChildAt(0) as CreditView).header.toString())
        assertEquals("Кредит наличными", activity.findViewById<NavigationToolBar>(R.id.navigationtoolbar)!!.title.toString())
    }

    /** A mortgage's action opens the bank's page of the mortgage at that action's chapter, in the app's web view. */
    @Test
    fun mortgageActionOpensItsWebPage() {
        host = ProductsHost("mortgage")
        val activity = tapTheMortgagesRename()

        val page = host.waitFor { activity.findViewById<WebView>(R.id.webViewId) }
        assertEquals(R.id.credit_web_view_screen, activity.findNavController().currentDestination?.id)
        assertEquals("https://loan.example/page?id=MRT1&channel=android&theme=light&locale=RU&chapter=RENAME", shadowOf(page).lastLoadedUrl)
    }

    /** The mortgage's page link can't be loaded: the sheet's button shows its message, with nothing to repeat. */
    @Test
    fun theSheetOfALinkNotLoadedShowsItsMessage() {
        val data = temp.newFolder().also { File("src/test/resources/mortgage").copyRecursively(it) }
        File(data, "GET/finance/mortgage/MRT1/link.json").delete()
        host = ProductsHost(folder = data)
        val activity = tapTheMortgagesRename()

        fun shown() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView
        host.waitFor { shown()?.let { host.find(it, MessageSheetView::class.java) } }.innerTopButton.tap()
        val strings = StringResources(activity)
        val dialog = host.waitFor { shown()?.takeIf { host.findAll(it, TextView::class.java).any { text -> text.text.toString() == strings.dialogTitle } } }
        assertEquals(strings.linkText, host.findAll(dialog, TextView::class.java)[1].text.toString())
        assertEquals(1, host.findAll(dialog, ButtonView::class.java).count { it.isShown })
    }

    /** The bank names a way of repaying the loan that the app does not know: its top-up says the service failed. */
    @Test
    fun topUpOfALoanRepaidInAnUnknownWaySaysTheServiceFailed() {
        val data = temp.newFolder().also { File("src/test/resources/loan-topup").copyRecursively(it) }
        val answer = File(data, "GET/creditpay/product/4550781000000000003/paymentType.json")
        answer.writeText(answer.readText().replace("REQUISITE_RBD_OWN_TRANSFER", "SBP_TRANSFER"))
        host = ProductsHost(folder = data)
        val main = host.tapLoanAction()

        val message = StringResources(main).serviceError
        host.waitFor {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView
                ?.let { host.findAll(it, TextView::class.java) }?.firstOrNull { it.text.toString() == message }
        }
    }

    /** The user logs in, opens the mortgage from the home screen and taps its rename action. */
    private fun tapTheMortgagesRename(): MainActivity {
        val activity = host.login()
        // The page reads the loan's actions from the store once, when it opens.
        val app = activity.getKoin().get<AppComponent>() as AppComponent2
        host.waitFor { app.actionRepository.getActions().takeIf { it.isNotEmpty() } }
        host.waitFor {
            activity.findViewById<RecyclerView>(R.id.main_products)?.let { list -> (0 until list.childCount).map(list::getChildAt) }
                ?.firstOrNull { it.findViewById<TextView>(R.id.main_product_name)?.text?.toString() == "Ипотека" }
        }.tap()
        val rename = StringResources(activity).operationRenameTitle
        host.waitFor {
            activity.findViewById<RecyclerView>(R.id.product_info_list)?.takeIf { "/finance/mortgage/MRT1/link" in host.server.requests.map { it.path } }
                ?.let { list -> (0 until list.childCount).flatMap { host.findAll(list.getChildAt(it), TextView::class.java) }.firstOrNull { it.text.toString() == rename } }
        }.tap()
        return activity
    }
}

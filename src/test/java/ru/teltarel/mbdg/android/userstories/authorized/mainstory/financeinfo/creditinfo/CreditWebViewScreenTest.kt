package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.StringResources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost

@RunWith(RobolectricTestRunner::class)
class CreditWebViewScreenTest {

    private val host = ProductsHost("mortgage")

    @After
    fun stop() = host.stop()

    /** A mortgage's action opens the bank's page of the mortgage at that action's chapter, in the app's web view. */
    @Test
    fun mortgageActionOpensItsWebPage() {
        val activity = host.login()
        host.waitFor {
            activity.findViewById<RecyclerView>(R.id.main_products)?.let { list -> (0 until list.childCount).map(list::getChildAt) }
                ?.firstOrNull { it.findViewById<TextView>(R.id.main_product_name)?.text?.toString() == "Ипотека" }
        }.performClick()
        val rename = StringResources(activity).operationRenameTitle
        host.waitFor {
            activity.findViewById<RecyclerView>(R.id.product_info_list)?.takeIf { "/finance/mortgage/MRT1/link" in host.server.requests.map { it.path } }
                ?.let { list -> (0 until list.childCount).flatMap { host.findAll(list.getChildAt(it), TextView::class.java) }.firstOrNull { it.text.toString() == rename } }
        }.performClick()

        val page = host.waitFor { activity.findViewById<WebView>(R.id.webViewId) }
        assertEquals(R.id.credit_web_view_screen, activity.findNavController().currentDestination?.id)
        assertEquals("https://loan.example/page?id=MRT1&channel=android&theme=light&locale=RU&chapter=RENAME", shadowOf(page).lastLoadedUrl)
    }
}

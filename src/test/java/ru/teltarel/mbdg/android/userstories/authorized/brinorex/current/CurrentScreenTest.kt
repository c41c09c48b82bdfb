package ru.teltarel.mbdg.android.userstories.authorized.brinorex.current

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.withText
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap

@RunWith(RobolectricTestRunner::class)
class CurrentScreenTest {

    private val host = ProductsHost()

    @After
    fun stop() = host.stop()

    /**
     * From the home tab's all products the user opens a current account: the bank's offer is shown, the order is sent with the
     * branch, card type and currency chosen, and confirming it opens the account.
     */
    @Test
    fun currentAccountIsOrderedAndOpened() {
        val activity = host.login()
        val content = activity.window.decorView
        host.waitFor { activity.findViewById<View>(R.id.main_all_products) }.tap()
        host.waitFor { content.withText("Счета") }.tap()
        host.waitFor { content.withText("Текущий счёт") }.tap()

        host.waitFor { content.withText("MIR  ✓") }
        host.waitFor { content.withText("Открыть счёт") }.tap()
        val order = host.waitFor { host.server.requests.firstOrNull { it.method == "POST" && it.path.startsWith("/current") } }
        assertEquals("/current/account/issue", order.path)
        assertEquals("""{"cardType":"MIR","currency":"RUB","branchCode":"001"}""", order.body)

        host.waitFor { content.withText("MIR") }
        host.waitFor { content.withText("Открыть счёт") }.tap()
        host.waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.withText("Счёт открыт\n40817810000000000042") }
        assertTrue(host.server.requests.any { it.method == "PATCH" && it.path == "/current/account/issue/ISS1/executed" })
    }
}

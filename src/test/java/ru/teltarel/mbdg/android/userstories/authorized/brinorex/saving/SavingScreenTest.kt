package ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
class SavingScreenTest {

    private val host = ProductsHost()

    @After
    fun stop() = host.stop()

    /** The lists under [content] scrolled to their end, where the screen's button is. */
    private fun scrollDown(content: View) = host.findAll(content, RecyclerView::class.java).filter { it.isShown }
        .forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }

    /**
     * From the home tab's all products the user opens a savings account: the bank's offer is shown, the order is sent
     * with the first branch, currency and kind, and confirming it opens the account.
     */
    @Test
    fun savingAccountIsOrderedAndOpened() {
        val activity = host.login()
        val content = activity.window.decorView
        host.waitFor { activity.findViewById<View>(R.id.main_all_products) }.tap()
        host.waitFor { content.withText("Счета") }.tap()
        host.waitFor { content.withText("Накопительный счёт") }.tap()

        host.waitFor { content.withText("Ежедневный процент, до 5.5%") }
        host.waitFor { scrollDown(content); content.withText("Открыть счёт") }.tap()
        val order = host.waitFor { host.server.requests.firstOrNull { it.method == "POST" && it.path.startsWith("/saving") } }
        assertEquals("/saving/account/issue", order.path)
        assertTrue(order.body, order.body.contains("\"currency\":\"RUB\"") && order.body.contains("\"branchCode\":\"001\""))

        host.waitFor { content.withText("4.5%") }
        host.waitFor { scrollDown(content); host.findAll(content, TextView::class.java).filter { it.isShown && it.text == "Saving confirm" }.takeIf { it.size == 2 } }
            .last().tap() // the toolbar's title and the button below
        val result = host.waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.withText("40817810000000000077") }
        assertTrue(result.isShown)
        assertTrue(host.server.requests.any { it.method == "PATCH" && it.path == "/saving/account/issue/SAV1/executed" })
    }
}

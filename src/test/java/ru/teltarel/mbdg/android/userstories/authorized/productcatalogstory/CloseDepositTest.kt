package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory

import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost

/**
 * Closing a deposit in full or withdrawing part of it, from where the deposit's screen sends the user
 * ("accountCode", "closeable"): the bank prepares the operation to the current account, then executes it.
 */
@RunWith(RobolectricTestRunner::class)
class CloseDepositTest {

    private val host = ProductsHost("deposits")

    @After
    fun stop() = host.stop()

    @Test
    fun depositIsClosedToTheRepaymentAccount() {
        val activity = host.start()
        host.waitFor { activity.findViewById<ViewGroup>(R.id.main_products)?.takeIf { it.childCount > 0 } }

        host.navigation.navigate(R.id.deposit_operations_graph, bundleOf("accountCode" to "DEP1", "closeable" to true))
        host.waitFor { activity.findText("Сумма будет перечислена на Текущий счёт") }
        activity.findButton("Закрыть вклад")!!.performClick()
        host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" } }

        val calls = host.server.requests.map { "${it.method} ${it.path}" }
        assertTrue(calls.toString(), calls.containsAll(listOf(
            "POST /saving/deposit/DEP1/pelnoRaIssue", "PATCH /saving/deposit/pelnoRaIssue/close-1/executed"
        )))
    }

    /** Withdrawing part of a deposit: the bank prepares the withdrawal with its bounds, then pays out the amount typed. */
    @Test
    fun partOfTheDepositIsWithdrawn() {
        val activity = host.start()
        host.waitFor { activity.findViewById<ViewGroup>(R.id.main_products)?.takeIf { it.childCount > 0 } }

        host.navigation.navigate(R.id.deposit_operations_graph, bundleOf("accountCode" to "DEP1", "closeable" to false))
        host.waitFor { activity.shown().filterIsInstance<EditText>().firstOrNull() }.setText("1000")
        host.waitFor { activity.findButton("Снять")?.takeIf { it.isEnabled } }.performClick()
        val executed = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" } }

        assertTrue(host.server.requests.any { it.method == "POST" && it.path == "/saving/deposit/DEP1/withdrawIssue" })
        assertEquals("/saving/deposit/withdrawIssue/wd-1/executed", executed.path)
        assertEquals("{\"sum\":1000}", executed.body)
    }
}

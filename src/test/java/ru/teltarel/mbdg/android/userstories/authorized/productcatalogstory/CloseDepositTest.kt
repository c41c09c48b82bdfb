package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory

import androidx.core.os.bundleOf
import bankserver.BankServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R

/**
 * Closing a deposit in full, from where the deposit's screen sends the user ("accountCode",
 * "closeable"): the bank prepares the closure to the current account, then executes it.
 */
@RunWith(RobolectricTestRunner::class)
class CloseDepositTest {

    private val server = BankServer(File("src/test/resources/deposits"))

    @After
    fun stop() = server.shutdown()

    @Test
    fun depositIsClosedToTheRepaymentAccount() {
        val (activity, navigation) = startHomeTab(server)

        navigation.navigate(R.id.deposit_operations_graph, bundleOf("accountCode" to "DEP1", "closeable" to true))
        waitFor { activity.findText("Сумма будет перечислена на Текущий счёт") }
        activity.findButton("Закрыть вклад")!!.performClick()
        waitFor { server.requests.firstOrNull { it.method == "PATCH" } }

        val calls = server.requests.map { "${it.method} ${it.path}" }
        assertTrue(calls.toString(), calls.containsAll(listOf(
            "POST /saving/deposit/DEP1/pelnoRaIssue", "PATCH /saving/deposit/pelnoRaIssue/close-1/executed"
        )))
    }
}

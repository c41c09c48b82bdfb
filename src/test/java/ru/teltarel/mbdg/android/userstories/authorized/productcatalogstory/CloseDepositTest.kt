package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

/**
 * Closing a deposit in full or withdrawing part of it, from the deposit's page: the bank prepares the operation
 * to the current account, then executes it.
 */
@RunWith(RobolectricTestRunner::class)
class CloseDepositTest {

    private var host = ProductsHost("deposits")

    @get:Rule
    val temp = TemporaryFolder()

    @After
    fun stop() = host.stop()

    /** The user opens the deposit's page from the products list and taps its action titled [title]. */
    private fun depositAction(title: String): MainActivity {
        val main = host.login()
        host.waitForStoredAccounts()
        val products = host.productsList(3)
        (0 until products.childCount).map { products.getChildAt(it) }
            .first { row -> host.findAll(row, TextView::class.java).any { it.text.toString() == "Вклад Доходный" } }.tap()
        host.waitFor {
            host.screenOf<DepositInfoScreen>(main)?.view?.findViewById<RecyclerView>(R.id.product_info_list)
                ?.let { host.findAll(it, TextView::class.java).firstOrNull { view -> view.text.toString() == title } }
        }.tap()
        return main
    }

    /** The bank's answer is in: the success screen is shown (its opening must not run on into the next test). */
    private fun paid(activity: MainActivity) =
        host.waitFor { activity.findNavController().currentDestination?.takeIf { it.id == R.id.transfer_success_screen } }

    @Test
    fun depositIsClosedToTheRepaymentAccount() {
        val activity = depositAction("закрыть вклад")
        host.waitFor { activity.findText("Сумма будет перечислена на Текущий счёт") }
        activity.findButton("Закрыть вклад")!!.tap()
        host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" } }
        paid(activity)

        val calls = host.server.requests.map { "${it.method} ${it.path}" }
        assertTrue(calls.toString(), calls.containsAll(listOf(
            "POST /saving/deposit/4230581000000000002/pelnoRaIssue", "PATCH /saving/deposit/pelnoRaIssue/close-1/executed"
        )))
    }

    /** Withdrawing part of a deposit: the bank prepares the withdrawal with its bounds, then pays out the amount typed. */
    @Test
    fun partOfTheDepositIsWithdrawn() {
        val activity = depositAction("Досрочное снятие")
        host.waitFor { activity.shown().filterIsInstance<EditText>().firstOrNull() }.setText("1000")
        host.waitFor { activity.findButton("Снять")?.takeIf { it.isEnabled } }.tap()
        val executed = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" } }
        paid(activity)

        assertTrue(host.server.requests.any { it.method == "POST" && it.path == "/saving/deposit/4230581000000000002/withdrawIssue" })
        assertEquals("/saving/deposit/withdrawIssue/wd-1/executed", executed.path)
        assertEquals("{\"sum\":1000}", executed.body)
    }

    /** The bank fails to prepare the closure: the page says so, it does not load for ever. */
    @Test
    fun aFailedClosurePreparationIsShown() {
        failAt("POST/saving/deposit/4230581000000000002/pelnoRaIssue")
        val activity = depositAction("закрыть вклад")

        host.waitFor { activity.findText("Не удалось подготовить закрытие вклада") }
    }

    /** The bank fails to pay out the part asked for: the page says so and offers a repeat, it does not load for ever. */
    @Test
    fun aFailedWithdrawalOffersARepeat() {
        failAt("PATCH/saving/deposit/withdrawIssue/wd-1/executed")
        val activity = depositAction("Досрочное снятие")
        host.waitFor { activity.shown().filterIsInstance<EditText>().firstOrNull() }.setText("1000")
        host.waitFor { activity.findButton("Снять")?.takeIf { it.isEnabled } }.tap()

        host.waitFor { activity.shown().filterIsInstance<TextView>().firstOrNull { it.id == R.id.repeat } }
    }

    /** The bank stand-in answers [path] of the deposits' data with a 500 from now on. */
    private fun failAt(path: String) {
        val data = temp.newFolder().also { File("src/test/resources/deposits").copyRecursively(it) }
        File(data, "$path.json").renameTo(File(data, "$path.500.json"))
        host = ProductsHost(folder = data)
    }
}

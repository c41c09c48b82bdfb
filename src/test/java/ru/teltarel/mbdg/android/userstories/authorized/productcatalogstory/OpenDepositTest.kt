package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/**
 * Opening a deposit from the home tab the way the deposit links of the app do (catalog_deposit_graph
 * with from_main), once the home tab has listed the user's accounts: choose the offering, its sum band and term, enter the amount, confirm.
 */
/* A tall screen, so that the deposit's whole form (amount, account, button) is laid out at once. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class OpenDepositTest {

    private val host = ProductsHost("deposits")

    @After
    fun stop() = host.stop()

    @Test
    fun chosenDepositIsOpenedFromTheCurrentAccount() {
        val activity = host.openDeposits()
        click(host.waitFor { activity.findButton("ВЫБРАТЬ") })
        host.waitFor { activity.findText("ОТ 1 000\u00A0₽ ДО 100 000\u00A0₽") }
        click(activity.findViewById<ButtonView>(R.id.buttonViewId)!!)

        host.waitFor { activity.findText("Вклад «Доходный»") }
        // The deposit's screen lists the chosen term beside the rate.
        host.waitFor { activity.findText("Срок вклада: 367 дней") }
        val amount = host.waitFor { activity.shown().filterIsInstance<EditText>().firstOrNull() }
        amount.requestFocus()
        amount.setText("1000")
        amount.clearFocus()
        host.waitFor { activity.findText("Текущий счёт") }
        // The bank's terms have capitalization on: the revenue is counted with it; the user switches it off for the deposit.
        val calculation = host.waitFor { host.server.requests.firstOrNull { it.path.startsWith("/saving/deposit/calculation") } }.path
        assertTrue(calculation, "capitalization=true" in calculation)
        click(activity.shown().filterIsInstance<SwitchCompat>().single { it.text == "Капитализация" })
        click(host.waitFor { activity.findButton("ПРИСТУПИТЬ К ОФОРМЛЕНИЮ ВКЛАДА")?.takeIf { it.isEnabled } })

        // The confirmation sends the deposit's terms to the bank first, under a blocking popup: tapped once it closes.
        click(host.waitFor { activity.findButton("ОФОРМИТЬ ВКЛАД")?.takeIf { ShadowDialog.getShownDialogs().none { it.isShowing } } })
        host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" } }

        val calls = host.server.requests.map { "${it.method} ${it.path.substringBefore('?')}" }
        assertTrue(calls.toString(), calls.containsAll(listOf(
            "POST /saving/deposit/issue", "GET /saving/deposit/issue/iss-1/threshold",
            "GET /saving/deposit/issue/iss-1/precondition", "GET /saving/deposit/calculation",
            "PUT /saving/deposit/issue/iss-1", "PATCH /saving/deposit/issue/iss-1/executed"
        )))
        val update = host.server.requests.single { it.method == "PUT" }.body
        assertTrue(update, update.contains("\"termId\":\"T367\"") && update.contains("\"sum\":1000") && update.contains("\"repaymentAccount\":\"CUR1\"") && update.contains("\"capitalization\":false"))
        assertEquals("{\"consentKBO\":true}", host.server.requests.single { it.method == "PATCH" }.body)
    }

    /** A bank that needs a current account for a deposit: the flow stops on the error screen, saying so. */
    @Test
    fun withoutCurrentAccountTheErrorScreenAsksForOne() {
        val bank = ProductsHost("deposits-no-account")
        try {
            bank.start()
            bank.navigation.navigate(R.id.catalog_deposit_graph, bundleOf("from_main" to true))
            bank.waitFor { bank.activity.findText("Для открытия вклада необходим текущий счёт. Откройте счёт для продолжения операции") }
            assertEquals(R.id.deposit_error_screen, bank.navigation.currentDestination?.id)
        } finally {
            bank.stop()
        }
    }

    private fun click(view: View) {
        view.tap()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

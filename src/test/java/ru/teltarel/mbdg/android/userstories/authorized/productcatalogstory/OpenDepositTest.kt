package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import bankserver.BankServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/**
 * Opening a deposit the way the home screen's "open deposit" link does (CatalogDepositAction:
 * catalog_deposit_graph with from_main; the product catalog that also opens it is not built yet):
 * choose the offering, its sum band and term, enter the amount, confirm.
 */
@RunWith(RobolectricTestRunner::class)
class OpenDepositTest {

    private val server = BankServer(File("src/test/resources/deposits"))

    @After
    fun stop() = server.shutdown()

    @Test
    fun chosenDepositIsOpenedFromTheCurrentAccount() {
        val (activity, navigation) = startHomeTab(server)

        navigation.navigate(R.id.catalog_deposit_graph, bundleOf("from_main" to true))
        click(waitFor { activity.findButton("ВЫБРАТЬ") })
        waitFor { activity.findText("ОТ 1 000\u00A0₽ ДО 100 000\u00A0₽") }
        click(activity.findViewById<ButtonView>(R.id.buttonViewId))

        waitFor { activity.findText("Вклад «Доходный»") }
        val amount = waitFor { activity.shown().filterIsInstance<EditText>().firstOrNull() }
        amount.requestFocus()
        amount.setText("1000")
        amount.clearFocus()
        waitFor { activity.findText("Текущий счёт") }
        click(waitFor { activity.findButton("ПРИСТУПИТЬ К ОФОРМЛЕНИЮ ВКЛАДА")?.takeIf { it.isEnabled } })

        click(waitFor { activity.findButton("ОФОРМИТЬ ВКЛАД") })
        waitFor { server.requests.firstOrNull { it.method == "PATCH" } }

        val calls = server.requests.map { "${it.method} ${it.path.substringBefore('?')}" }
        assertTrue(calls.containsAll(listOf(
            "POST /saving/deposit/issue", "GET /saving/deposit/issue/iss-1/threshold",
            "GET /saving/deposit/issue/iss-1/precondition", "GET /saving/deposit/calculation",
            "PUT /saving/deposit/issue/iss-1", "PATCH /saving/deposit/issue/iss-1/executed"
        )))
        val update = server.requests.single { it.method == "PUT" }.body
        assertTrue(update, update.contains("\"termId\":\"T367\"") && update.contains("\"sum\":1000") && update.contains("\"repaymentAccount\":\"CUR1\""))
        assertEquals("{\"consentKBO\":true}", server.requests.single { it.method == "PATCH" }.body)
    }

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

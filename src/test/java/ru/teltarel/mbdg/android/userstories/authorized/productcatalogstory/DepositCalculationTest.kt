package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory

import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap

/**
 * The deposit calculator, from the choice of a deposit ("ПОДОБРАТЬ ВКЛАД"): the form gives the currency's
 * bounds and terms, the bank finds the deposit for the amount and term, and the one found opens its sum bands.
 */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class DepositCalculationTest {

    private val host = ProductsHost("deposits")

    @After
    fun stop() = host.stop()

    @Test
    fun depositFoundByTheCalculatorOpensItsSumBands() {
        val activity = host.openDeposits()
        host.waitFor { activity.findButton("ПОДОБРАТЬ ВКЛАД") }.tap()

        host.waitFor { activity.findText("Сумма вклада в рублях") }
        host.waitFor { activity.shown().filterIsInstance<EditText>().firstOrNull() }.setText("50000")
        host.waitFor { activity.findButton("Рассчитать")?.takeIf { it.isEnabled } }.tap()
        host.waitFor { activity.shown().filterIsInstance<TextView>().firstOrNull { it.text.startsWith("Доходный\n") } }.tap()

        host.waitFor { host.navigation.currentDestination?.takeIf { it.id == R.id.settings_deposit_screen } }
        val search = host.server.requests.single { it.path.startsWith("/saving/deposit/issue/iss-1/search") }.path
        assertTrue(search, "currency=RUB" in search && "sum=50000" in search && "termId=T367" in search)
        assertEquals(1, host.server.requests.count { it.path == "/saving/deposit/issue/iss-1/form" })
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.mainstory.schedule

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap

@RunWith(RobolectricTestRunner::class)
class CreditRbScheduleScreenTest {

    private val host = ProductsHost()

    @After
    fun stop() = host.stop()

    /**
     * The user opens the loan from home and taps its schedule action: the schedule lists the bank's payments, the paid
     * one marked, amounts in the loan's currency.
     */
    @Test
    fun scheduleListsThePaymentsTheBankSent() {
        val main = host.login()
        host.waitForStoredAccounts()
        host.waitFor { main.findViewById<RecyclerView>(R.id.main_products)?.takeIf { it.childCount == 3 } }.getChildAt(2).tap()
        host.waitFor {
            main.findViewById<RecyclerView>(R.id.product_info_list)
                ?.let { list -> (0 until list.childCount).flatMap { host.findAll(list.getChildAt(it), TextView::class.java) } }
                ?.firstOrNull { it.text.toString() == "График платежей" }
        }.tap()

        val list = host.waitFor { main.findViewById<RecyclerView>(R.id.schedule_list)?.takeIf { it.childCount == 3 } }
        fun text(row: Int, id: Int) = list.getChildAt(row).findViewById<TextView>(id)!!.text.toString()
        assertEquals(R.id.credit_rb_schedule_screen, main.findNavController().currentDestination?.id)
        assertEquals("01.06.2021 · Оплачен", text(0, R.id.schedule_item_date))
        assertEquals("01.07.2021", text(1, R.id.schedule_item_date))
        assertEquals("12 000,00 ₽", text(1, R.id.schedule_item_total))
        assertEquals("Проценты 2 000,00 ₽ · Основной долг 10 000,00 ₽ · Остаток 240 000,00 ₽", text(1, R.id.schedule_item_details))
        assertEquals(1f, list.getChildAt(1).alpha)
        assertTrue("/finance/credit/CRD1/schedule" in host.server.requests.map { it.path })
    }
}

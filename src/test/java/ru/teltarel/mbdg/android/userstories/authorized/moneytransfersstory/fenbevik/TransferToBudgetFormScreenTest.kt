package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.common.SelectDictDataSheetScreen
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

@RunWith(RobolectricTestRunner::class)
class TransferToBudgetFormScreenTest {

    private val host = ProductsHost("transfers2")

    @After
    fun stop() = host.stop()

    /**
     * After the login the user opens the payment to the budget from the transfers tab: the bank's dictionaries and the
     * client's INN load, the payee bank is found by its BIC, the taxpayer status and the payment reason are chosen in
     * their sheet, the other fields typed with [kbk], and the sum's arrow asks for the price.
     */
    private fun fillTheForm(kbk: String): MainActivity {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = activity.window.decorView
        host.waitFor {
            host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "В бюджет" && it.isEnabled }
        }.tap()
        fun field(header: String): View = host.waitFor {
            host.findAll(root, ComponentWithHeaderView::class.java).firstOrNull { it.isShown && it.headerView.text.toString() == header }
        }.component
        fun type(header: String, text: String) = when (val view = field(header)) {
            is InputView -> view.inputView.setText(text)
            else -> (view as CounterInputView).inputView.setText(text)
        }
        fun choose(header: String, code: String) {
            fun sheets() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<SelectDictDataSheetScreen>()
            // The field opens its list once the bank's dictionaries are in: it is tapped until a list opens.
            val sheet = host.waitFor {
                sheets().firstOrNull()?.takeIf { it.isResumed } ?: null.also { if (sheets().isEmpty()) field(header).tap() }
            }
            val list = sheet.holder.recycler
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            host.waitFor { (0 until list.childCount).map { list.getChildAt(it) as TextView }.firstOrNull { it.text.startsWith(code) } }.tap()
            host.waitFor { field(header).takeIf { host.findAll(it, TextView::class.java).any { t -> t.text.startsWith(code) } } }
        }

        type("БИК банка получателя", "024501901")
        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "Казначейство России" } }
        type("Получатель", "УФК по г. Москве")
        type("Счёт получателя", "03100643000000017300")
        type("ИНН получателя", "7727406020")
        type("КПП получателя", "770801001")
        choose("Статус плательщика", "01")
        type("КБК", kbk)
        type("ОКТМО", "45382000")
        choose("Основание платежа", "ТП")
        type("Налоговый период", "МС.03.2026")
        type("Дата документа", "0")
        type("Назначение платежа", "НДФЛ за март")
        val sum = field("Сумма") as InputView
        sum.inputView.setText("1000")
        sum.rightView.tap()
        return activity
    }

    /** The form filled and priced by the bank, confirmed: the payment ends on the result. */
    @Test
    fun budgetPaymentEndsOnTheResult() {
        val activity = fillTheForm("18210102010011000110")
        val root = activity.window.decorView
        host.waitFor { host.findAll(root, ButtonView::class.java).firstOrNull { it.isShown && it.isEnabled && it.title == activity.getString(R.string.payButtonTitle) } }.tap()
        val pay = String.format(activity.getString(R.string.buttonTemplate), "1 025,00 ₽")
        host.waitFor {
            host.findAll(root, RecyclerView::class.java).firstOrNull { it.isShown }?.run { scrollToPosition(adapter!!.itemCount - 1) }
            host.findAll(root, ButtonView::class.java).firstOrNull { it.isShown && it.title?.toString()?.replace('\u00A0', ' ') == pay }
        }.tap()
        val header = host.waitFor { activity.findViewById<TextView>(R.id.header)?.takeIf { it.isShown } }
        assertEquals(activity.getString(R.string.successMessage), header.text.toString())
        val create = host.server.requests.single { it.method == "POST" && it.path == "/fenbevik/budget/payment" }
        assertTrue(create.body, listOf("\"payerINN\":\"771234567890\"", "\"payeeAccNumber\":\"03100643000000017300\"",
            "\"payeeBankBIC\":\"024501901\"", "\"taxPayerStatus\":\"01\"", "\"taxPaymentReason\":\"ТП\"", "\"taxKbk\":\"18210102010011000110\"",
            "\"taxOktmo\":\"45382000\"", "\"amount\":\"1000\"").all { it in create.body })
    }

    /** A budget classification code short of 20 digits keeps the form from the bank: nothing is created, the pay button stays off. */
    @Test
    fun aWrongKbkIsNotSentToTheBank() {
        val activity = fillTheForm("1821010201")
        val root = activity.window.decorView
        val kbk = host.findAll(root, ComponentWithHeaderView::class.java).first { it.headerView.text.toString() == "КБК" }.component as InputView
        assertEquals("КБК — 20 цифр", kbk.hintView.text.toString())
        assertTrue(host.findAll(root, ButtonView::class.java).none { it.isEnabled && it.title == activity.getString(R.string.payButtonTitle) })
        assertTrue(host.server.requests.none { it.path == "/fenbevik/budget/payment" })
    }

    /** The budget template tapped in the transfers tab opens the payment with the bank of its BIC found. */
    @Test
    fun aTemplateOpensWithItsBankFound() {
        val (_, root) = host.openHubTemplate("НДФЛ")
        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "Казначейство России" } }
    }
}

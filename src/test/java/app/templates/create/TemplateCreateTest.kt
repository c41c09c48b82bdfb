package app.templates.create

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateCreateScreen
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.shadebutton.ShadeButton

/** A template made from a transfer's result, with the bank stand-in answering from src/test/resources/recurring/create. */
@RunWith(RobolectricTestRunner::class)
class TemplateCreateTest {

    private val host = ProductsHost("recurring/create")

    @After
    fun stop() = host.stop()

    /**
     * After a transfer by bank details the result offers a template of it: the user names it (an empty name cannot be
     * sent), the bank refuses it once, then creates it from the transfer's fields, and the result is shown again; the
     * hub will show the new template first.
     */
    @Test
    fun templateIsMadeFromTheTransfersResult() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = activity.window.decorView
        host.waitFor {
            host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "По номеру карты" }
                ?.let { (it.parent as RecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) } }
            host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "По реквизитам" && it.isEnabled }
        }.tap()
        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "Текущий счёт" } }
        val (bik, account, amount) = host.findAll(root, InputView::class.java).filter { it.isShown }
        val (payee, purpose) = host.findAll(root, CounterInputView::class.java).filter { it.isShown }
        bik.inputView.setText("044525225")
        host.waitFor { host.findAll(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "Другой Банк" } }
        payee.inputView.setText("Иванов Иван Иванович")
        account.inputView.setText("40817810000000000099")
        purpose.inputView.setText("Возврат долга")
        amount.inputView.setText("1000")
        amount.rightView.tap()
        host.waitFor { host.findAll(root, ButtonView::class.java).firstOrNull { it.isShown && it.isEnabled } }.tap()
        val pay = String.format(activity.getString(R.string.buttonTemplate), "1 025,00 ₽")
        host.waitFor {
            host.findAll(root, RecyclerView::class.java).firstOrNull { it.isShown }?.run { scrollToPosition(adapter!!.itemCount - 1) }
            host.findAll(root, ButtonView::class.java).firstOrNull { it.isShown && it.title?.toString()?.replace('\u00A0', ' ') == pay }
        }.tap()

        host.waitFor { activity.findViewById<ShadeButton>(R.id.makeTemplate)?.takeIf { it.isShown } }.tap()
        val screen = host.waitFor { host.screenOf<TemplateCreateScreen>(activity)?.view }
        val create = host.find(screen, ButtonView::class.java)!!
        assertEquals(false, create.isEnabled)
        host.find(screen, CounterInputView::class.java)!!.inputView.setText("Долг Иванову")
        host.waitFor { create.takeIf { it.isEnabled } }.tap()

        // The bank refuses the first try as invalid data: the failure says so, and its button leads back to try again.
        host.waitFor { host.navigation.currentDestination?.id?.takeIf { it == R.id.failed_screen } }
        val failed = host.navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertTrue(host.findAll(failed, TextView::class.java).any { it.text.toString() == activity.getString(R.string.templateEditInvalidData) })
        host.find(failed, ButtonView::class.java)!!.tap()
        host.waitFor { host.navigation.currentDestination?.id?.takeIf { it == R.id.template_create_screen } }
        host.waitFor { host.screenOf<TemplateCreateScreen>(activity)?.view?.let { host.find(it, ButtonView::class.java) }?.takeIf { it.isEnabled } }.tap()

        val sent = host.waitFor { host.server.requests.filter { it.method == "POST" && it.path == "/template" }.getOrNull(1) }
        assertTrue(sent.body, listOf("\"templateName\":\"Долг Иванову\"", "\"operationType\":\"REQUISITE_PRIVATE_PAYMENT\"",
            "{\"name\":\"payee.payeeAccNumber\",\"value\":\"40817810000000000099\"}").all { it in sent.body })
        host.waitFor { host.navigation.currentDestination?.id?.takeIf { it == R.id.transfer_success_screen } }
        val settings = (activity.getKoin().get<AppComponent>() as AppComponentImpl).templateSettings
        assertEquals("T9", settings.preferences.getString("NEW_TEMPLATE_ID", null))
    }
}

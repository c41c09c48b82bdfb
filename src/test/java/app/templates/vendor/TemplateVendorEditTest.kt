package app.templates.vendor

import android.Manifest
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.templates.list.TemplateViewHolder
import org.koin.android.ext.android.getKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.contact.TemplateSelectContactScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateListScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateVendorEditScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

/** A provider's template edited from the templates list, the bank stand-in answering from src/test/resources/recurring/vendor. */
@RunWith(RobolectricTestRunner::class)
class TemplateVendorEditTest {

    private val host = ProductsHost("recurring/vendor")

    @After
    fun stop() = host.stop()

    /** The list shown again, once it has the bank's templates anew (it asks for them each time it shows): a test ends with nothing under way. */
    private fun listShownAgain(activity: android.app.Activity) = host.waitFor {
        activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { list -> list.childCount == 1 && list.getChildViewHolder(list.getChildAt(0)) is TemplateViewHolder }
    }

    /** The edit shows the provider and its fields filled from the template; a zero sum or a field off its pattern keeps it from being saved; the typed field and the new amount go to the bank. */
    @Test
    fun vendorTemplateIsEditedAndSaved() {
        val activity = host.login()
        // The card a template is paid from is one of the user's stored cards.
        host.waitForStoredAccounts()
        host.waitFor { (activity.getKoin().get<AppComponent>() as AppComponentImpl).cardRepository.findCard("C1") }
        host.openTemplates(activity)
        val list = host.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.childCount == 1 } }
        (list.getChildViewHolder(list.getChildAt(0)) as TemplateViewHolder).editView.tap()

        val edit = host.waitFor { host.screenOf<TemplateVendorEditScreen>(activity)?.view }
        val (account, phone, amount) = host.waitFor { host.findAll(edit, InputView::class.java).takeIf { it.size == 3 } }
        assertEquals(listOf("123456", "500"), listOf(account, amount).map { it.inputView.text.toString().filterNot(Char::isWhitespace) })
        assertTrue(phone.inputView.text.toString().filter(Char::isDigit).endsWith("9161234567"))
        assertTrue(host.findAll(edit, TextView::class.java).any { it.isShown && it.text == "Домашний интернет" })
        val save = host.find(edit, ButtonView::class.java)!!
        amount.setText("0")
        assertFalse(save.isEnabled)
        amount.setText("650")
        assertTrue(save.isEnabled)
        // a provider's field typed off its pattern keeps the template from being saved until it fits
        account.setText("12345")
        host.waitFor { save.takeIf { !it.isEnabled } }
        account.setText("654321")
        host.waitFor { save.takeIf { it.isEnabled } }
        save.tap()

        val request = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" } }
        assertEquals("/template/V1", request.path)
        assertTrue(request.body, listOf("{\"name\":\"account\",\"value\":\"654321\"}", "{\"name\":\"amount\",\"value\":\"650\"}",
            "{\"name\":\"payerCardId\",\"value\":\"C1\"}", "\"operationType\":\"SERVICE_PAY\"").all { request.body.contains(it) })
        host.waitFor { host.screenOf<TemplateListScreen>(activity) }
        listShownAgain(activity)
    }

    /** The phone field's button opens the contacts, the field emptied too; a whole phone typed there is taken into the field and saved with the template. */
    @Test
    fun vendorTemplatePhoneIsPickedFromTheContacts() {
        val activity = host.login()
        host.waitForStoredAccounts()
        host.openTemplates(activity)
        val list = host.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.childCount == 1 } }
        (list.getChildViewHolder(list.getChildAt(0)) as TemplateViewHolder).editView.tap()
        val edit = host.waitFor { host.screenOf<TemplateVendorEditScreen>(activity)?.view }
        val phone = host.waitFor { host.findAll(edit, InputView::class.java).takeIf { it.size == 3 } }[1]

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        phone.setText("")
        phone.rightView.tap()
        host.waitFor { host.screenOf<TemplateSelectContactScreen>(activity) }
        host.find(host.waitFor { activity.findViewById(R.id.input) }, EditText::class.java)!!.setText("9001234567")
        host.waitFor { activity.findViewById<InputView>(R.id.input)?.rightView?.takeIf { it.isShown } }.tap()

        val back = host.waitFor { host.screenOf<TemplateVendorEditScreen>(activity)?.view }
        host.waitFor { host.findAll(back, InputView::class.java).getOrNull(1)?.takeIf { it.inputView.text.toString().filter(Char::isDigit).endsWith("9001234567") } }
        host.find(back, ButtonView::class.java)!!.tap()
        val request = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" } }
        assertTrue(request.body, request.body.contains("{\"name\":\"phone\",\"value\":\"79001234567\"}"))
        listShownAgain(activity)
    }
}

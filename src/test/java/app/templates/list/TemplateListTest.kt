package app.templates.list

import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import org.koin.android.ext.android.getKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateListScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView

/** The payment templates from the transfers tab, with the bank stand-in answering from src/test/resources/recurring. */
@RunWith(RobolectricTestRunner::class)
class TemplateListTest {

    private val host = ProductsHost("recurring")

    @After
    fun stop() = host.stop()

    /** The list shown again, once it has the bank's templates anew (it asks for them each time it shows): a test ends with nothing under way. */
    private fun listShownAgain(activity: android.app.Activity) = host.waitFor {
        activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { list -> list.childCount == 3 && (0 until list.childCount).all { list.getChildViewHolder(list.getChildAt(it)) is TemplateViewHolder } }
    }

    private fun names(list: RecyclerView) = (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as TemplateViewHolder).cardView.bottomTextView.text.toString() }

    /** "All" opens the bank's templates by name; they are searched by name and sorted newest first, and one is deleted at the bank after the user confirms. */
    @Test
    fun templatesAreListedSearchedSortedAndDeleted() {
        val activity = host.login()
        host.openTemplates(activity)
        val list = host.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.childCount == 3 } }
        assertEquals(listOf("Аренда", "Квартплата", "Маме на карту"), names(list))

        val search = host.find(activity.window.decorView, SearchFieldView::class.java)!!
        search.setText("кварт")
        host.waitFor { list.takeIf { it.childCount == 1 } }
        search.setText("")
        host.waitFor { list.takeIf { it.childCount == 3 } }

        val toolbar = host.findAll(activity.window.decorView, NavigationToolBar::class.java).single { it.isShown }
        host.findAll(toolbar, ImageButton::class.java).last().tap()
        val sheet = host.waitFor { ShadowDialog.getLatestDialog() }
        host.waitFor { host.findAll(sheet.window!!.decorView, TextView::class.java).firstOrNull { it.text == "By date" } }.tap()
        host.waitFor { names(list).takeIf { it == listOf("Квартплата", "Маме на карту", "Аренда") } }

        (list.getChildViewHolder(list.getChildAt(0)) as TemplateViewHolder).deleteView.tap()
        val dialog = host.waitFor { ShadowDialog.getLatestDialog() }
        host.findAll(dialog.window!!.decorView, ButtonView::class.java).first().tap()
        host.waitFor { host.server.requests.firstOrNull { it.method == "DELETE" } }
        assertEquals("/template/T2", host.server.requests.single { it.method == "DELETE" }.path)
        host.waitFor { list.takeIf { it.childCount == 2 } }
        assertEquals(listOf("Маме на карту", "Аренда"), names(list))
    }

    /** The edit's delete asks first, deletes the template at the bank and leaves no template marked new for the hub. */
    @Test
    fun templateIsDeletedFromItsEdit() {
        val activity = host.login()
        host.openTemplates(activity)
        val list = host.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.childCount == 3 } }
        (list.getChildViewHolder(list.getChildAt(1)) as TemplateViewHolder).editView.tap()
        val edit = host.waitFor { host.screenOf<TemplateEditScreen>(activity)?.view }
        // the template was just saved, so the hub would show it first
        val settings = (activity.getKoin().get<AppComponent>() as AppComponentImpl).templateSettings
        settings.saveTemplateId("T2")

        host.findAll(host.findAll(edit, NavigationToolBar::class.java).single(), ImageButton::class.java).last().tap()
        val dialog = host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        host.findAll(dialog.window!!.decorView, ButtonView::class.java).first().tap()
        assertEquals("/template/T2", host.waitFor { host.server.requests.firstOrNull { it.method == "DELETE" } }.path)
        host.waitFor { host.screenOf<TemplateListScreen>(activity) }
        host.waitFor { settings.prefs.takeIf { !it.contains("NEW_TEMPLATE_ID") } }
        listShownAgain(activity)
    }

    /** A template's edit shows it as the bank keeps it, paid from the user's stored account; a sum that is no amount keeps it from being saved; the new name and amount go to the bank, the list is shown again and the saved template is marked for the hub. */
    @Test
    fun templateIsEditedAndSaved() {
        val activity = host.login()
        // The edit shows the account a template pays from once the works have stored the user's products.
        host.waitFor { (activity.getKoin().get<AppComponent>() as AppComponentImpl).financeRepository.savings().takeIf { it.isNotEmpty() } }
        host.openTemplates(activity)
        val list = host.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.childCount == 3 } }
        (list.getChildViewHolder(list.getChildAt(1)) as TemplateViewHolder).editView.tap()

        val edit = host.waitFor { host.screenOf<TemplateEditScreen>(activity)?.view }
        val (name, amount, comment) = host.findAll(edit, InputView::class.java)
        assertEquals(listOf("Квартплата", "3500", "Квартплатазамай"), listOf(name, amount, comment).map { it.inputView.text.toString().filterNot(Char::isWhitespace) })
        assertTrue(listOf("Current", "ТСЖ Берёзка").all { text -> host.findAll(edit, TextView::class.java).any { it.isShown && it.text == text } })
        val save = host.find(edit, ButtonView::class.java)!!
        amount.setText("0")
        assertFalse(save.isEnabled)
        name.setText("Квартплата за июнь")
        amount.setText("4000")
        assertTrue(save.isEnabled)
        save.tap()

        val request = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" } }
        assertEquals("/template/T2", request.path)
        assertTrue(request.body, request.body.contains("\"templateName\":\"Квартплата за июнь\"") && request.body.contains("{\"name\":\"amount\",\"value\":\"4000\"}"))
        host.waitFor { host.screenOf<TemplateListScreen>(activity) }
        // the templates-notify work marks the saved template for the transfers hub
        val settings = (activity.getKoin().get<AppComponent>() as AppComponentImpl).templateSettings
        assertEquals("T2", host.waitFor { settings.prefs.getString("NEW_TEMPLATE_ID", null) })
        listShownAgain(activity)
    }
}

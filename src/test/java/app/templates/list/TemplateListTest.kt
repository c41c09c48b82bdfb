package app.templates.list

import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView

/** The payment templates from the transfers tab, with the bank stand-in answering from src/test/resources/recurring. */
@RunWith(RobolectricTestRunner::class)
class TemplateListTest {

    private val host = ProductsHost("recurring")

    @After
    fun stop() = host.stop()

    private fun names(list: RecyclerView) = (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as TemplateViewHolder).cardView.bottomTextView.text.toString() }

    /** "All" opens the bank's templates by name; they are searched by name and sorted newest first, and one is deleted at the bank after the user confirms. */
    @Test
    fun templatesAreListedSearchedSortedAndDeleted() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        host.waitFor { host.findAll(activity.window.decorView, TextView::class.java).firstOrNull { it.text == "Все" } }.performClick()
        val list = host.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.childCount == 3 } }
        assertEquals(listOf("Аренда", "Квартплата", "Маме на карту"), names(list))

        val search = host.find(activity.window.decorView, SearchFieldView::class.java)!!
        search.setText("кварт")
        host.waitFor { list.takeIf { it.childCount == 1 } }
        search.setText("")
        host.waitFor { list.takeIf { it.childCount == 3 } }

        val toolbar = host.findAll(activity.window.decorView, NavigationToolBar::class.java).single { it.isShown }
        host.findAll(toolbar, ImageButton::class.java).last().performClick()
        val sheet = host.waitFor { ShadowDialog.getLatestDialog() }
        host.waitFor { host.findAll(sheet.window!!.decorView, TextView::class.java).firstOrNull { it.text == "By date" } }.performClick()
        host.waitFor { names(list).takeIf { it == listOf("Квартплата", "Маме на карту", "Аренда") } }

        (list.getChildViewHolder(list.getChildAt(0)) as TemplateViewHolder).deleteView.performClick()
        val dialog = host.waitFor { ShadowDialog.getLatestDialog() }
        host.findAll(dialog.window!!.decorView, ButtonView::class.java).first().performClick()
        host.waitFor { host.server.requests.firstOrNull { it.method == "DELETE" } }
        assertEquals("/template/T2", host.server.requests.single { it.method == "DELETE" }.path)
        host.waitFor { list.takeIf { it.childCount == 2 } }
        assertEquals(listOf("Маме на карту", "Аренда"), names(list))
    }
}

package ui.cards.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.templates.list.TemplateViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.jetbrains.anko.dip
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateVendorEditScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView

/** The kit's card picker (CardSelectorAdapter) in a provider's template, the bank stand-in answering from src/test/resources/start/cardpicker. */
@RunWith(RobolectricTestRunner::class)
class CardPickerTest {

    private val host = ProductsHost("start/cardpicker")

    @After
    fun stop() = host.stop()

    /** The template's card opens the picker with the user's two cards, laid out at a phone's size: the edit and the picker's list. */
    private fun openPicker(): Pair<View, RecyclerView> {
        val activity = host.login()
        host.waitForStoredAccounts()
        host.waitFor { (activity.getKoin().get<AppComponent>() as AppComponentImpl).cardRepository.findCard("C2") }
        host.openTemplates(activity)
        val list = host.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.childCount == 1 } }
        (list.getChildViewHolder(list.getChildAt(0)) as TemplateViewHolder).editView.tap()

        val edit = host.waitFor { host.screenOf<TemplateVendorEditScreen>(activity)?.view }
        host.waitFor { host.find(edit, CardSelectorView::class.java)?.takeIf { it.rightIcon != null } }.tap()
        val cards = host.waitFor {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView
                ?.let { host.find(it, RecyclerView::class.java) }?.takeIf { it.adapter?.itemCount == 2 }
        }
        // The sheet's list is laid out at a phone's size, so both rows are made.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1080, 1920)
        return edit to cards
    }

    /** The one tapped in the picker is shown and pays the saved template. */
    @Test
    fun theCardTappedInThePickerPaysTheTemplate() {
        val (edit, cards) = openPicker()
        val rows = (0 until 2).map { cards.getChildAt(it) as CardSelectorView }
        assertEquals(listOf("4276 **** **** 1234", "5469 **** **** 5678"), rows.map { it.number.toString() })
        assertTrue(rows[1].paymentsDrawable != null)
        rows[1].tap()

        host.waitFor { host.find(edit, CardSelectorView::class.java)?.takeIf { it.number.toString() == "5469 **** **** 5678" } }
        host.find(edit, ButtonView::class.java)!!.tap()
        val request = host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" } }
        assertTrue(request.body, request.body.contains("{\"name\":\"payerCardId\",\"value\":\"C2\"}"))
    }

    /** The picker's first card sits 6dp under its title, the second right under the first. */
    @Test
    fun thePickersCardsAreSpacedAsCards() {
        val (_, cards) = openPicker()
        assertEquals(listOf(cards.dip(6), 0), (0 until 2).map { cards.layoutManager!!.getTopDecorationHeight(cards.getChildAt(it)) })
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.selectcard

import android.view.View
import androidx.navigation.fragment.NavHostFragment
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
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.selectcard.presentation.SelectCardSheetScreen
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

@RunWith(RobolectricTestRunner::class)
class SelectCardSheetScreenTest {

    private val host = ProductsHost("transfers2-card")

    @After
    fun stop() = host.stop()

    /**
     * On the card-to-card form the user taps the card paid from: the picker sheet lists the own
     * cards the bank allows to pay from, the second one chosen closes it, the form shows that card
     * and the bank is asked to create the payment from it.
     */
    @Test
    fun theCardChosenInThePickerPaysTheTransfer() {
        val (activity, cards) = openThePicker()
        val root = activity.window.decorView
        assertEquals(listOf("Текущий счёт", "Зарплатный счёт"), cards.map { it.topText })
        cards[1].tap()

        host.waitFor { host.find(root, CardSelectorView::class.java)?.takeIf { it.topText == "Зарплатный счёт" } }
        val inputs = host.findAll(root, InputView::class.java)
        inputs[0].inputView.setText("5536 9137 0000 1234")
        inputs[1].inputView.setText("500")
        host.find(root, ButtonView::class.java)!!.tap()

        host.waitFor { host.findAll(root, ButtonView::class.java).firstOrNull { it.title?.toString()?.replace('\u00A0', ' ') == "Перевести 515 ₽" } }
        val create = host.server.requests.first { it.method == "POST" && it.path == "/cardpay/payment" }
        assertTrue(create.body.contains("\"payerCardId\":\"C2\""))
    }

    /** The picker's back button closes it alone: the form stays, with the card it had. */
    @Test
    fun thePickerClosedWithoutAChoiceKeepsTheFormsCard() {
        val (activity, cards) = openThePicker()
        host.find(cards[0].rootView, NavigationToolBar::class.java)!!.findViewById<View>(R.id.backButton)!!.tap()

        host.waitFor { (sheet(activity) == null).takeIf { it } }
        val card = host.find(activity.window.decorView, CardSelectorView::class.java)!!
        assertEquals("Текущий счёт", card.topText)
    }

    /** After the login the user opens the card-to-card form from the transfers tab and taps its card: the picker's card views. */
    private fun openThePicker(): Pair<MainActivity, List<CardSelectorView>> {
        val activity = host.login()
        host.waitForStoredAccounts()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = activity.window.decorView
        host.waitFor { host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "По номеру карты" && it.isEnabled } }.tap()
        host.waitFor { host.find(root, CardSelectorView::class.java)?.takeIf { it.topText == "Текущий счёт" } }.tap()
        val sheet = host.waitFor { sheet(activity)?.dialog?.window?.decorView }
        return activity to host.waitFor { host.findAll(sheet, CardSelectorView::class.java).takeIf { it.size == 2 } }
    }

    private fun sheet(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<SelectCardSheetScreen>().firstOrNull()
}

package autopay

import android.Manifest
import android.view.View
import android.widget.EditText
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

/** Mobile top-up autopayments, from the profile's autopayment row, with the bank stand-in answering from src/test/resources/autopay. */
@RunWith(RobolectricTestRunner::class)
class AutoPayTest {

    private val host = ProductsHost("autopay")

    @After
    fun stop() = host.stop()

    /** After the login, the profile's autopayment row opens the user's autopayments, as the bank lists them. */
    private fun openList(activity: MainActivity): RecyclerView {
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.settings_graph
        host.waitFor { activity.findViewById<View>(R.id.auto_pay) }.tap()
        return host.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.childCount == 2 } }
    }

    /** The create screen and an autopayment's page read the cards a payment may be made from: the works store them after the login. */
    private fun waitForCards(activity: MainActivity) {
        val cards = (activity.getKoin().get<AppComponent>() as AppComponentImpl).selectCardInteractor
        host.waitFor { runBlocking { cards.getCards() }.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun theListShowsTheUsersAutoPayments() {
        val list = openList(host.login())
        assertEquals(listOf("Mother's phone", "My phone"), (0 until 2).map { title(list.getChildAt(it)) })
        assertEquals(1, host.server.requests.count { it.path == "/schedulepay/autopay" })
    }

    /** From the list, one autopayment opens with its card and amounts, and is disabled at the bank. */
    @Test
    fun anAutoPaymentIsOpenedAndDisabled() {
        val activity = host.login()
        waitForCards(activity)
        openList(activity).getChildAt(0).tap()
        val phone = host.waitFor { activity.findViewById<TextView>(R.id.mobilePhoneTextId)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("+79001112233", phone.text.toString())

        activity.findViewById<ButtonView>(R.id.disableButtonId)!!.tap()
        val dialog = host.waitFor { ShadowDialog.getLatestDialog() }
        host.findAll(dialog.window!!.decorView, ButtonView::class.java)[1].tap()
        host.waitFor { host.server.requests.firstOrNull { it.method == "DELETE" } }
        assertEquals("/schedulepay/autopay/AP1", host.server.requests.single { it.method == "DELETE" }.path)
        val header = host.waitFor { activity.findViewById<TextView>(R.id.header) }
        assertEquals(activity.getString(R.string.successTitle), header.text.toString())
    }

    /**
     * After the login, the profile's autopayment row lists them; the user adds one: the card and the
     * operator with its fixed sums come from the bank, the phone from the contact screen, and the
     * autopayment confirmed is created at the bank.
     */
    @Test
    fun anAutoPaymentIsCreated() {
        val activity = openCreateScreen()
        host.waitFor { activity.findViewById<TextView>(R.id.mobileVendorNameId)?.takeIf { it.text == "Operator" } }
        val sums = activity.findViewById<RecyclerView>(R.id.minSumRecyclerViewId)!!
        assertEquals(listOf("50 ₽", "100 ₽"), (0 until sums.childCount).map { host.find(sums.getChildAt(it), TextView::class.java)!!.text.toString() })
        sums.getChildAt(1).tap()
        host.waitFor { sums.getChildAt(1).takeIf { it.isSelected && !sums.getChildAt(0).isSelected } }
        input(activity, R.id.nameAutoPayInputId, "Son's phone")
        input(activity, R.id.sumLimitInputId, "3000")
        input(activity, R.id.amountInputId, "300")

        // The phone comes from the contact screen: typed whole, it is picked by the search field's button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        field(activity.findViewById(R.id.mobilePhoneInputId)!!).requestFocus()
        field(host.waitFor { activity.findViewById(R.id.input) }).setText("9001234567")
        host.waitFor { activity.findViewById<InputView>(R.id.input)?.rightView?.takeIf { it.isShown } }.tap()

        host.waitFor { activity.findViewById<ButtonView>(R.id.confirmButtonId)?.takeIf { it.isEnabled } }.tap()
        host.waitFor { activity.findViewById<ButtonView>(R.id.confirmButtonId)?.takeIf { activity.findViewById<View>(R.id.vendorInputId) != null } }.tap()
        val create = host.waitFor { host.server.requests.firstOrNull { it.method == "POST" && it.path == "/schedulepay/autopay" } }
        val body = Gson().fromJson(create.body, Map::class.java)
        assertEquals(listOf("Son's phone", "C1", "P1", "79001234567", 100.0, 3000.0, 300.0),
            listOf("payName", "cardId", "providerId", "phoneNumber", "rechargeThreshold", "limitAmount", "amountPay").map { body[it] })
        host.waitFor { activity.findViewById<TextView>(R.id.header) }
    }

    /** The user has two cards: on the create screen a tap on the paying card puts the other one in its place. */
    @Test
    fun thePayingCardIsChangedOnTheCreateScreen() {
        val activity = openCreateScreen()
        val card = host.waitFor { activity.findViewById<CardSelectorView>(R.id.sourceCardInputId)?.takeIf { it.number?.endsWith("1234") == true } }
        card.tap()
        host.waitFor { card.takeIf { it.number?.endsWith("5678") == true } }
    }

    /** The name of a new autopayment keeps to its 50 characters, as its counter shows, however long the text typed. */
    @Test
    fun theNameOfANewAutoPaymentKeepsToItsLimit() {
        val activity = openCreateScreen()
        host.waitFor { activity.findViewById<TextView>(R.id.mobileVendorNameId)?.takeIf { it.text == "Operator" } }
        input(activity, R.id.nameAutoPayInputId, "Телефон сына ".repeat(5))
        assertEquals("Телефон сына ".repeat(5).take(50), field(activity.findViewById(R.id.nameAutoPayInputId)!!).text.toString())
    }

    /** Logs in and opens the create screen from the autopayments list's button. */
    private fun openCreateScreen(): android.app.Activity {
        val activity = host.login()
        waitForCards(activity)
        openList(activity)
        activity.findViewById<ButtonView>(R.id.buttonViewId)!!.tap()
        return activity
    }

    private fun field(view: View) = host.find(view, EditText::class.java)!!

    private fun input(activity: android.app.Activity, id: Int, text: String) = field(activity.findViewById(id)!!).setText(text)

    private fun title(row: View) = ((row as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0).let { (it as TextView).text.toString() }
}

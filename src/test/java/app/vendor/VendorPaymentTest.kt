package app.vendor

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.ui.sheet.MessageSheetView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

/** A provider picked in the transfers hub is paid in the bank's steps: its fields, then the amount and the card. */
@RunWith(RobolectricTestRunner::class)
class VendorPaymentTest {

    private val host = ProductsHost("vendor")

    @After
    fun stop() = host.stop()

    @Test
    fun aProviderIsPaidInTheBanksSteps() {
        openProvider()

        // the first step asks the phone number
        host.waitFor { shownInputs().firstOrNull().takeIf { shownOn(R.id.vendor_payment_step_screen) } }.setText("9161234567")
        continueButton().tap()
        // the final step shows the account the bank found and asks the amount
        host.waitFor { host.findAll(tab(), TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "1234567" } }
        val step = host.server.requests.single { it.path == "/servicepay/invoice/INV1/step/2" }.body
        assertTrue(step, step.contains("\"value\":\"79161234567\""))
        host.findAll(tab(), InputView::class.java).last().setText("150")
        host.waitFor { continueButton().takeIf { it.isEnabled } }.tap()

        val result = host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { host.find(it.window!!.decorView, MessageSheetView::class.java) } }
        assertEquals("Платёж выполнен", result.head.toString())
        val created = host.server.requests.single { it.path == "/servicepay/payment" }.body
        assertTrue(created.contains("\"cardId\":\"C1\"") && created.contains("\"invoiceId\":\"INV1\"") && created.contains("\"externalId\":101"))
    }

    /** A field that does not match the bank's pattern keeps the step, and an amount over the card's balance cannot be paid. */
    @Test
    fun invalidFieldsAndAnAmountOverTheBalanceAreNotSent() {
        openProvider()
        val phone = host.waitFor { host.findAll(tab(), InputView::class.java).firstOrNull { it.isShown && shownOn(R.id.vendor_payment_step_screen) } }
        phone.setText("123")
        continueButton().tap()
        assertEquals("Введите номер телефона полностью", phone.hint.toString())
        assertTrue(host.server.requests.none { it.path.startsWith("/servicepay/invoice/INV1/step") })

        phone.setText("9161234567")
        continueButton().tap()
        host.waitFor { host.findAll(tab(), TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "1234567" } }
        val amount = host.findAll(tab(), InputView::class.java).last()
        amount.setText("5000")
        host.waitFor { amount.takeIf { it.hint.toString() == "Недостаточно средств на карте" } }
        assertFalse(continueButton().isEnabled)
    }

    /** The phone field's button opens the contacts, where the phone typed in full is picked for the step. */
    @Test
    fun thePhoneIsPickedOnTheContactScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        openProvider()
        val phone = host.waitFor { host.findAll(tab(), InputView::class.java).firstOrNull { it.isShown && shownOn(R.id.vendor_payment_step_screen) } }
        phone.rightView.tap()

        val search = host.waitFor { host.findAll(tab(), InputView::class.java).firstOrNull { it.isShown && shownOn(R.id.vendor_contact_screen) } }
        search.setText("9161234567")
        host.waitFor { search.rightView.takeIf { it.isShown } }.tap()

        host.waitFor { host.findAll(tab(), EditText::class.java).firstOrNull { it.isShown && shownOn(R.id.vendor_payment_step_screen) && it.text.isNotEmpty() } }
        continueButton().tap()
        host.waitFor { host.server.requests.firstOrNull { it.path == "/servicepay/invoice/INV1/step/2" } }
        val step = host.server.requests.single { it.path == "/servicepay/invoice/INV1/step/2" }.body
        assertTrue(step, step.contains("\"value\":\"79161234567\""))
    }

    /** A contact of the phone book, tapped on the contact screen, gives the step its number as the phone book has it. */
    @Test
    fun aPhoneBookContactIsPickedWithItsNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        openProvider()
        host.waitFor { host.findAll(tab(), InputView::class.java).firstOrNull { it.isShown && shownOn(R.id.vendor_payment_step_screen) } }.rightView.tap()

        host.waitFor { host.findAll(tab(), TextView::class.java).firstOrNull { it.isShown && it.text.toString() == "Мама" && shownOn(R.id.vendor_contact_screen) } }
            .let { it.parent as View }.tap()
        host.waitFor { host.findAll(tab(), EditText::class.java).firstOrNull { it.isShown && shownOn(R.id.vendor_payment_step_screen) && it.text.isNotEmpty() } }
        continueButton().tap()
        val step = host.waitFor { host.server.requests.firstOrNull { it.path == "/servicepay/invoice/INV1/step/2" } }.body
        assertTrue(step, step.contains("\"value\":\"79181234567\""))
    }

    /** The device's phone book: one contact, whose number has an 8 after its first digit. */
    class PhoneBook : ContentProvider() {
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf("1", "Мама", "+7 918 123-45-67")) }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** The user opens the transfers tab, the provider's category and the provider. */
    private fun openProvider() {
        val main = host.login()
        host.waitForStoredAccounts()
        main.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        host.waitFor { host.findAll(tab(), ActionSliderView::class.java).firstOrNull { slider -> slider.isShown && slider.texts().contains("Мобильная связь") } }
            .onClick!!.invoke(0)
        host.waitFor {
            host.findAll(tab(), RecyclerView::class.java).firstNotNullOfOrNull { list ->
                (0 until list.childCount).map(list::getChildAt).firstOrNull { "Телеком" in it.texts() }
            }
        }.tap()
    }

    private fun tab(): View = host.navHost.requireView()

    private fun shownOn(destination: Int) = host.navigation.currentDestination?.id == destination

    private fun shownInputs() = host.findAll(tab(), EditText::class.java).filter { it.isShown && it.isEnabled }

    private fun continueButton(): ButtonView = host.waitFor { host.findAll(tab(), ButtonView::class.java).firstOrNull { it.isShown && it.title == "Продолжить" } }

    private fun View.texts(): List<String> = host.findAll(this, TextView::class.java).map { it.text.toString() }
}

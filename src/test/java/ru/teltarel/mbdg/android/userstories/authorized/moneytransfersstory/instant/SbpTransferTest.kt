package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.config.stories.main.common.otp.OtpInputView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import app.config.payment.source.PaymentSource
import app.config.payment.stats.ContactOperationStatsInteractor
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.data.ContactOperationStatsDb
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view.SbpBanksScreen
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView
import ru.teltarel.mbdg.rbmk.components.servicecatalogsub.ServiceCatalogSubView

@RunWith(RobolectricTestRunner::class)
class SbpTransferTest {

    private val host = ProductsHost("sbp")

    @After
    fun stop() = host.stop()

    /**
     * After the login the user opens the transfer by phone from the transfers tab, types the
     * recipient's number, picks another bank than the one the system names for it, sends 500 ₽ from the current
     * account, confirms and enters the SMS code: the bank executes the payment and the result
     * screen shows the sum; the contact stats work then stores the operation made to the number,
     * which the phone book's contact lists are filtered by.
     */
    @Test
    fun transferByPhoneEndsOnTheResult() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = activity.window.decorView
        fun rows() = host.findAll(root, ServiceCatalogSubView::class.java).filter { it.isShown }
        host.waitFor { host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "По номеру телефона" && it.isEnabled } }.tap()

        host.waitFor { rows().firstOrNull { it.textTitle == "Текущий счёт" } }
        rows().first { it.textTitle == activity.getString(R.string.recipientHeader) }.tap()
        host.waitFor { host.find(root, SearchFieldView::class.java)?.takeIf { it.isShown } }.setText("9123456789")
        host.waitFor { rows().firstOrNull { it.textTitle == "Банк Получателя" } }
        rows().first { it.textTitle == activity.getString(R.string.sbpItemTitle) }.tap()
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val sheet = host.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<SbpBanksScreen>().firstOrNull()?.dialog?.window?.decorView }
        host.waitFor { host.findAll(sheet, ServiceCatalogSubView::class.java).firstOrNull { it.textTitle == "Другой Банк" } }.tap()
        host.waitFor { rows().firstOrNull { it.textTitle == "Другой Банк" } }.tap()

        host.waitFor { rows().firstOrNull { it.textDescription == "+7 (912) 345-67-89, Другой Банк" } }
        host.findAll(root, InputView::class.java).first { it.isShown }.inputView.setText("500")
        host.findAll(root, ButtonView::class.java).first { it.isShown && it.isEnabled }.tap()

        host.waitFor { activity.findViewById<ButtonView>(R.id.confirmButtonId)?.takeIf { it.isShown && it.isEnabled } }.tap()
        host.waitFor { host.find(root, OtpInputView::class.java)?.takeIf { it.isShown } }.setText("123456")

        val header = host.waitFor { activity.findViewById<TextView>(R.id.header)?.takeIf { it.isShown } }
        assertEquals("Иван Петрович И.", header.text.toString())
        assertEquals("500,00 ₽", activity.findViewById<TextView>(R.id.text)!!.text.toString())
        val create = host.server.requests.single { it.method == "POST" && it.path == "/instantpay/person/phone" }
        assertTrue(create.body, listOf("\"payeePhoneNumber\":\"79123456789\"", "\"bic\":\"044525593\"", "\"awid\":\"AW-1\"",
            "\"payerAccountCode\":\"4081781000000000001\"", "\"amount\":500").all { it in create.body })
        val executed = host.server.requests.filter { it.method == "PATCH" && it.path == "/instantpay/person/phone/sbp-1/executed" }
        assertEquals(2, executed.size)
        assertTrue(executed[1].body, "\"authorizeCode\":\"123456\"" in executed[1].body && "\"authorizeId\":\"A-1\"" in executed[1].body)

        val stats = host.waitFor { Realm.getDefaultInstance().use { it.where(ContactOperationStatsDb::class.java).findFirst() } }
        assertEquals(listOf("79123456789", "Иван Петрович И.", 1), listOf(stats.contactId, stats.contactName, stats.operationCount))
        val contacts = ContactOperationStatsInteractor()
        assertTrue(contacts.checkContactSupportsPayment(PaymentSource.ANY_PAY_C2C, "79123456789", true, null))
        assertFalse(contacts.checkContactSupportsPayment(PaymentSource.ANY_PAY_C2C, "79990000000", true, null))
    }

    /** A number the bank knows no SBP account for: the selector shows the bank's answer and offers to try again. */
    @Test
    fun unknownNumberShowsTheBanksAnswer() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
        val root = activity.window.decorView
        host.waitFor { host.findAll(root, ActionButton::class.java).firstOrNull { it.title == "По номеру телефона" && it.isEnabled } }.tap()
        host.waitFor { host.findAll(root, ServiceCatalogSubView::class.java).firstOrNull { it.isShown && it.textTitle == activity.getString(R.string.recipientHeader) } }.tap()
        host.waitFor { host.find(root, SearchFieldView::class.java)?.takeIf { it.isShown } }.setText("9990000000")

        val error = host.waitFor { host.find(root, ErrorInfobox::class.java)?.takeIf { it.isShown } }
        assertTrue(error.message.toString(), "instantpay/phoneinfo/payee/79990000000" in error.message.toString())
        assertTrue(host.findAll(root, ServiceCatalogSubView::class.java).none { it.isShown && it.textTitle == "Банк Получателя" })
    }
}

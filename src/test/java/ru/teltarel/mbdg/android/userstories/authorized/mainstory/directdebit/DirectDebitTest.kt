package ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.config.StringResources
import app.config.stories.main.common.otp.OtpInputView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.create.view.DirectDebitConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.create.view.DirectDebitOtpScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.create.view.DirectDebitResultScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.create.view.DirectDebitScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.delete.view.DirectDebitDeleteOtpScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.delete.view.DirectDebitDeleteResultScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.delete.view.DirectDebitDeleteScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.directdebit.view.DirectDebitActionsScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.replenishment.view.ReplenishmentActionsScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

@RunWith(RobolectricTestRunner::class)
class DirectDebitTest {

    private var host = ProductsHost("recurring/directdebit")

    @After
    fun stop() = host.stop()

    /**
     * The user sets up a mortgage's direct debit from its top-up options: the current account as the primary one, the
     * deposit checked as another; the bank gets both with their purposes, they are confirmed, the bank sends the SMS code
     * and takes it, and the result says the direct debit is set up; its button returns to the mortgage's page.
     */
    @Test
    fun directDebitIsSetUpFromTheMortgageTopUp() {
        val main = saveAccounts()

        // The confirmation shows what was saved; its button asks the bank for the code.
        val confirm = host.waitFor { host.screenOf<DirectDebitConfirmScreen>(main)?.view?.findViewById<RecyclerView>(R.id.direct_debit_list)?.takeIf { it.childCount > 0 } }
        confirm.scrollToPosition(confirm.adapter!!.itemCount - 1)
        host.waitFor { (0 until confirm.childCount).map(confirm::getChildAt).firstNotNullOfOrNull { host.find(it, ButtonView::class.java)?.takeIf { b -> b.isEnabled } } }.tap()

        val code = host.waitFor { host.screenOf<DirectDebitOtpScreen>(main)?.view?.let { host.find(it, OtpInputView::class.java) } }
        // The code is typed once the bank has sent it: its answer names the phone.
        host.waitFor { host.screenOf<DirectDebitOtpScreen>(main)!!.model.phone.ifEmpty { null } }
        // The header names that phone, though it was drawn before the answer came.
        val otp = host.screenOf<DirectDebitOtpScreen>(main)!!.view!!
        host.waitFor { host.findAll(otp, TextView::class.java).firstOrNull { it.text.contains("+7 *** ***-45-67") } }
        code.setText("123456")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)

        val result = host.waitFor { host.screenOf<DirectDebitResultScreen>(main)?.view }
        val strings = StringResources(main)
        host.waitFor { result.findViewById<TextView>(R.id.direct_debit_result_title)?.takeIf { it.text.toString() == strings.successTitle } }
        val created = host.server.requests.single { it.method == "POST" && it.path == "/directdebit/CRD1" }.body
        assertEquals("{\"accounts\":[{\"accountId\":\"CUR1\",\"purpose\":\"PRIMARY\"},{\"accountId\":\"DEP1\",\"purpose\":\"SECONDARY\"}]}", created)
        assertEquals(
            listOf(
                "{\"authorizationMethod\":\"OTP\",\"operationType\":\"DD_CREATE\"}",
                "{\"authorizationMethod\":\"OTP\",\"authorizationId\":\"DDA1\",\"authorizationCode\":\"123456\",\"operationType\":\"DD_CREATE\"}"
            ),
            host.server.requests.filter { it.method == "PATCH" && it.path == "/directdebit/CRD1/executed" }.map { it.body }
        )

        result.findViewById<ButtonView>(R.id.direct_debit_result_action)!!.tap()
        host.waitFor { main.findNavController().currentDestination?.takeIf { it.id == R.id.credit_info_screen } }
    }

    /**
     * The user opens the mortgage's top-up options from its page, their direct debit, picks the current account as the
     * primary one, checks the deposit and continues.
     */
    private fun saveAccounts(): MainActivity {
        val main = host.tapLoanAction()
        host.waitFor {
            host.navHost.childFragmentManager.fragments.filterIsInstance<ReplenishmentActionsScreen>().firstOrNull()?.view?.findViewById<ButtonView>(R.id.button2)
        }.tap()

        val screen = host.waitFor { host.screenOf<DirectDebitScreen>(main)?.takeIf { it.view != null } }
        val list = screen.holder.recycler
        // No primary account yet: its hint row asks for one, and continue waits for it.
        host.waitFor { (0 until list.childCount).map(list::getChildAt).firstOrNull { host.findAll(it, TextView::class.java).any { t -> t.text.toString() == screen.source.accountHint } } }.tap()
        val choice = host.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        choice.listView.performItemClick(choice.listView.adapter.getView(0, null, choice.listView), 0, 0)
        host.waitFor { (0 until list.childCount).map(list::getChildAt).firstNotNullOfOrNull { host.find(it, CheckBox::class.java) } }.tap()

        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val proceed = host.waitFor { (0 until list.childCount).map(list::getChildAt).firstNotNullOfOrNull { host.find(it, ButtonView::class.java)?.takeIf { b -> b.text.toString() == screen.source.continueText } } }
        proceed.tap()
        return main
    }

    /**
     * The user opens the mortgage's direct debit from its page: it is active, so the sheet offers its change and
     * deletion; the deletion is asked of the bank, which sends the SMS code, takes it, and the result says it is done.
     */
    @Test
    fun directDebitIsDeletedFromTheMortgagePage() {
        val main = host.tapLoanAction { StringResources(it).getString("recurring_action_direct_debit") }
        val sheet = host.waitFor { host.navHost.childFragmentManager.fragments.filterIsInstance<DirectDebitActionsScreen>().firstOrNull()?.view }
        assertEquals(View.VISIBLE, sheet.findViewById<ButtonView>(R.id.direct_debit_change)!!.visibility)
        assertEquals(View.GONE, sheet.findViewById<ButtonView>(R.id.direct_debit_create)!!.visibility)
        sheet.findViewById<ButtonView>(R.id.direct_debit_delete)!!.tap()

        val list = host.waitFor { host.screenOf<DirectDebitDeleteScreen>(main)?.view?.findViewById<RecyclerView>(R.id.direct_debit_list)?.takeIf { it.childCount > 0 } }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        host.waitFor { (0 until list.childCount).map(list::getChildAt).firstNotNullOfOrNull { host.find(it, ButtonView::class.java) } }.tap()

        val code = host.waitFor { host.screenOf<DirectDebitDeleteOtpScreen>(main)?.view?.let { host.find(it, OtpInputView::class.java) } }
        code.setText("654321")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)

        val result = host.waitFor { host.screenOf<DirectDebitDeleteResultScreen>(main)?.view }
        host.waitFor { result.findViewById<TextView>(R.id.direct_debit_result_title)?.takeIf { it.text.toString() == StringResources(main).deleteSuccessTitle } }
        assertEquals(
            listOf(
                "{\"authorizationMethod\":\"OTP\",\"operationType\":\"DD_DELETE\"}",
                "{\"authorizationMethod\":\"OTP\",\"authorizationId\":\"DDD1\",\"authorizationCode\":\"654321\",\"operationType\":\"DD_DELETE\"}"
            ),
            host.server.requests.filter { it.method == "DELETE" && it.path == "/directdebit/CRD1" }.map { it.body }
        )
        result.findViewById<ButtonView>(R.id.direct_debit_result_action)!!.tap()
        host.waitFor { main.findNavController().currentDestination?.takeIf { it.id == R.id.credit_info_screen } }
    }

    /** The bank refuses the accounts: its message is shown, the user stays on them and no code is asked for. */
    @Test
    fun refusedAccountsStayOnTheScreen() {
        host.stop()
        host = ProductsHost("recurring/directdebit-refused")
        val main = saveAccounts()

        val refusal = host.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.listView?.adapter == null } }
        assertEquals("Account not allowed", refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).tap()
        host.waitFor { host.screenOf<DirectDebitScreen>(main) }
        assertEquals(R.id.direct_debit_create_screen, main.findNavController().currentDestination?.id)
        assertEquals(emptyList<String>(), host.server.requests.filter { it.method == "PATCH" }.map { it.path })
    }
}

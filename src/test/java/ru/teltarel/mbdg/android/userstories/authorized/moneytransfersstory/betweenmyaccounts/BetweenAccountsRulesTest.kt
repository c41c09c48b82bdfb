package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts

import app.claim.model.TransferStatus
import app.config.StringResources
import app.finance.model.Saving
import app.finance.selectaccount.SelectAccountInteractor
import app.moneytransfer.betweenaccounts.interactor.BetweenAccountsInteractorImpl
import app.template.request.TemplateDataPaymentModel
import app.template.data.TemplateOperationType
import app.transfer.interactor.ExecuteData
import app.transfer.interactor.PayData
import app.transfers.betweenaccounts.repository.BetweenAccountsRepository
import app.validation.accounts.AccountsValidator
import app.validation.amount.AmountInput
import app.validation.amount.AmountValidator
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.ValidatedAmount
import java.math.BigDecimal

/** The rules a transfer between own accounts is checked with before the bank is asked. */
@RunWith(RobolectricTestRunner::class)
class BetweenAccountsRulesTest {

    private fun account(code: String, amount: String, currency: String = "RUB") = SelectAccountInteractor().toFinance(
        Saving(BigDecimal(amount), "001", "2020-01-15T00:00:00.000", null, code, code, code, currency, FinanceState.ACTIVE, FinanceType.CURRENT, emptyList())
    )

    private val strings = StringResources(RuntimeEnvironment.getApplication())

    private val validator = AmountValidator(strings)

    private fun check(amount: String, fee: String, limitError: String? = null) =
        validator.validate(AmountInput(account("1", "1500.50"), account("2", "0"), limitError, BigDecimal(amount), false, BigDecimal(fee), "RUB"))

    @Test
    fun amountWithItsFeeMustFitTheSourceBalanceAndTheLimit() {
        assertTrue(check("0", "0") is ValidatedAmount.Cleared)
        assertTrue(check("1500.50", "0") is ValidatedAmount.Hint)
        assertTrue(check("1500", "10") is ValidatedAmount.Error)
        assertTrue(check("1000", "10") is ValidatedAmount.HintVisible)
        assertTrue(check("100", "0", "Лимит превышен") is ValidatedAmount.Error)
    }

    @Test
    fun onlyTwoDifferentAccountsInOneCurrencyMakeAPair() {
        val rules = AccountsValidator()
        fun pair(from: String, to: String, currency: String = "RUB") =
            rules.validate(AccountSelection.AccountSelected(account(from, "10")), AccountSelection.AccountSelected(account(to, "10", currency)))
        assertTrue(pair("1", "2"))
        assertFalse(pair("1", "1"))
        assertFalse(pair("1", "2", "USD"))
        assertFalse(rules.validate(AccountSelection.AccountSelected(account("1", "10")), AccountSelection.None))
    }

    @Test
    fun theBankCodeDecidesTheResultShown() {
        val interactor = BetweenAccountsInteractorImpl(object : BetweenAccountsRepository {}, AccountsValidator(), validator)
        val payment = PayData(BigDecimal("1000"), "RUB", "1", null, null, "2", null)
        val executed = ExecuteData(BigDecimal("1000"), "RUB", "executed", null, BigDecimal("15"))
        val template = TemplateDataPaymentModel(TemplateOperationType.INTERNAL_OWN_ACCOUNT, null, emptyList())

        val done = interactor.mapExecuteResult(strings, payment, executed, "INTP.00013", template)
        assertEquals(TransferStatus.SUCCESS, done.status)
        assertEquals("1 015,00 ₽", done.primaryText)
        val failed = interactor.mapExecuteResult(strings, payment, executed, "INTP.02061", template)
        assertEquals(TransferStatus.ERROR, failed.status)
        assertEquals(strings.errorDetails, failed.message)
        assertNull(failed.primaryText)
        assertNull(failed.commission)
        assertEquals(TransferStatus.PROCESSING, interactor.mapExecuteResult(strings, payment, executed, null, template).status)
    }
}

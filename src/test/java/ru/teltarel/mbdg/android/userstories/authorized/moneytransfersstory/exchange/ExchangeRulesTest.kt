package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange

import app.config.StringResources
import app.exchange.interactor.CommissionPolicy
import app.exchange.interactor.ExchangeValidatorImpl
import app.exchange.payment.model.AmountData
import app.exchange.payment.model.RateWithRuleData
import app.exchange.payment.model.ExchangeRoundingRule
import app.exchange.payment.model.RuleData
import app.exchange.payment.model.ValidationResult
import app.finance.model.Saving
import app.finance.selectaccount.SelectAccountInteractor
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import java.math.BigDecimal

/** The rules an exchange's amount is checked with before the bank is asked for its commission. */
@RunWith(RobolectricTestRunner::class)
class ExchangeRulesTest {

    private fun account(code: String, amount: String, currency: String) = AccountSelection.AccountSelected(SelectAccountInteractor().toFinance(
        Saving(BigDecimal(amount), "001", "2020-01-15T00:00:00.000", null, code, code, code, currency, FinanceState.ACTIVE, FinanceType.CURRENT, emptyList())
    ))

    private fun rate(from: String, to: String, value: String, direct: Boolean) = RateWithRuleData(
        "r-1", from, to, 2, 2, 1, 1, "2021-07-01", direct, 1, ExchangeRoundingRule.UP, ExchangeRoundingRule.DOWN,
        RuleData(BigDecimal.ONE, BigDecimal("0.01"), null, null), BigDecimal(value)
    )

    private val validator = ExchangeValidatorImpl(StringResources(RuntimeEnvironment.getApplication()), CommissionPolicy())

    private fun check(amount: String?, commission: String? = null, limit: String? = null, rate: RateWithRuleData? = rate("RUB", "USD", "75", false)) =
        validator.validate(AmountData(account("1", "10000", "RUB"), account("2", "0", "USD"), amount?.let(::BigDecimal), limit?.let(::BigDecimal),
            commission?.let(::BigDecimal), "RUB", true, rate), true)

    private fun text(result: ValidationResult) = result.toString().replace('\u00A0', ' ')

    @Test
    fun amountSoldMustFitTheBalanceWithItsCommissionAndTheLimit() {
        assertEquals(ValidationResult.Pending, check("100", rate = null))
        assertTrue(check(null) is ValidationResult.AmountEmpty)
        assertTrue(text(check("10000.01")), check("10000.01") is ValidationResult.TooBig && "10 000 ₽" in text(check("10000.01")))
        assertTrue(check("9990", "15") is ValidationResult.CommissionTooBig)
        assertTrue(check("6000", limit = "5000") is ValidationResult.OverLimit)
        // 0.50 ₽ buys less than a cent at 75 ₽ a dollar.
        assertTrue(check("0.5") is ValidationResult.TooSmall)
    }

    @Test
    fun amountBoughtFollowsTheRateAndRoundsDown() {
        val valid = check("7500", "0")
        assertTrue(text(valid), valid is ValidationResult.Valid && "Вы получите 100 $ по курсу 1 $ = 75 ₽" in text(valid) && "Без комиссии" in text(valid))
        val policy = CommissionPolicy()
        assertEquals(BigDecimal("1.33"), policy.convertBack(BigDecimal("100"), rate("RUB", "USD", "75", false)))
        assertEquals(BigDecimal("745.74"), policy.convertBack(BigDecimal("10.01"), rate("USD", "RUB", "74.5", true)))
        assertEquals(BigDecimal("7500.00"), policy.convert(BigDecimal("100"), rate("RUB", "USD", "75", false)))
    }
}

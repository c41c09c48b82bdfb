/*
 * Checks an exchange amount entered on either side and builds the message for the outcome.
 * validate runs its checks in a fixed order and returns the first failing ValidationResult, or
 * Valid with a summary. Message templates come from the ModuleMarker field, and CommissionPolicy
 * converts amounts through the rate and describes the rate.
 */
package app.exchange.interactor

import app.common.formatCurrency
import app.config.AppConstants
import app.config.ModuleMarker
import app.exchange.payment.model.AmountData
import app.exchange.payment.model.ValidationResult
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import app.utils.formatAmount
import app.utils.formatTemplate
import java.math.BigDecimal

/**
 * Валидация суммы обмена (два направления):
 * - "Списание" → сумма от счёта списания
 * - "Зачисление" → сумма от счёта зачисления
 */
class ExchangeValidatorImpl(
    private val source: ModuleMarker,
    private val converter: CommissionPolicy,
) : ExchangeValidator {

    /**
     * Here the local source is the AccountSelection from data, while this.source is the
     * ModuleMarker holding the message templates; hasPostalTranshe only affects the Valid suffix.
     */
    fun validate(data: AmountData, hasPostalTranshe: Boolean): ValidationResult {
        val source = data.source
        val target = data.target

        // Selections are checked first, source before target, so with neither selected the result
        // is SourceEmpty.
        if (source !is AccountSelection.AccountSelected) {
            return ValidationResult.SourceEmpty("SOURCE EMPTY")
        }
        if (target !is AccountSelection.AccountSelected) {
            return ValidationResult.TargetEmpty("TARGET EMPTY")
        }

        val amount = data.amount
        // A null amount skips this check, but a non-null amount below minorUnitStep fails here
        // even before the rate is known, naming the entry side's currency.
        if (amount != null && amount < AppConstants.minorUnitStep) {
            val account = if (data.isAmountFromSource) source.account else target.account
            val msg = if (data.isAmountFromSource) {
                this.source.minAmountSource.formatTemplate(account.currency.formatCurrency())
            } else {
                this.source.minAmountTarget.formatTemplate(account.currency.formatCurrency())
            }
            return ValidationResult.TooSmall(msg)
        }

        val rate = data.rateWithRuleData
        // A missing rate yields Pending before the empty-amount, balance, commission and limit
        // checks can run.
        if (rate == null) {
            return ValidationResult.Pending
        }

        // Доступный остаток на счёте списания
        val sourceAvailable = if (data.isAmountFromSource) {
            source.account.calculateFullAmount()
        } else {
            // When the amount is entered on the target side, the source account's full amount goes
            // through convertBack with the rate before comparison.
            val targetAvailable = source.account.calculateFullAmount()
            converter.convertBack(targetAvailable, rate)
        }

        if (amount == null) {
            val rateStr = converter.describeRate(rate, this.source)
            val msg = this.source.amountMessage.formatTemplate(rateStr)
            return ValidationResult.AmountEmpty(msg)
        }

        if (amount > sourceAvailable) {
            // Индикация лимитов — доступный остаток
            val rateStr = converter.describeRate(rate, this.source)
            val msg = this.source.amountMessage.formatTemplate(rateStr)
            val currency = if (data.isAmountFromSource) source.account.currency else target.account.currency
            // The available balance is formatted in the entry side's currency and placed on a
            // second line after the rate message.
            val exceedsMsg = this.source.exceedsLimitMessage.formatTemplate(sourceAvailable.formatAmount(currency))
            return ValidationResult.TooBig("$msg\n$exceedsMsg")
        }

        val comm = data.commission
        if (comm != null) {
            val totalPayment = amount.add(comm)
            // A null commission skips this check. For example, available 100, amount 95 and
            // commission 10 give a total of 105 and an excess of 5.
            if (totalPayment > sourceAvailable) {
                val currency = if (data.isAmountFromSource) source.account.currency else target.account.currency
                val msgRes = this.source.exceedsWithCommissionMessage
                val total = amount + comm
                val over = total - sourceAvailable
                return ValidationResult.CommissionTooBig(
                    msgRes.formatTemplate(
                        comm.formatAmount(data.commissionCurrency),
                        over.formatAmount(currency),
                    ),
                )
            }
        }

        val limit = data.limit
        if (limit != null && amount > limit) {
            return ValidationResult.OverLimit(
                this.source.maxLimitMessage.formatTemplate(limit.formatAmount()),
            )
        }

        // Сумма получения меньше минимальной единицы?
        val receivedAmount = if (data.isAmountFromSource) {
            converter.convertBack(amount, rate)
        } else {
            converter.convert(amount, rate)
        }
        // receivingAccount is the side opposite the entry side; the converted amount must also
        // reach minorUnitStep and is formatted in this account's currency.
        val receivingAccount = if (data.isAmountFromSource) target else source
        if (receivedAmount < AppConstants.minorUnitStep) {
            val msg = this.source.minAmountMessage.formatTemplate(
                receivingAccount.account.currency.formatCurrency(),
            )
            return ValidationResult.TooSmall(msg)
        }

        val commissionSuffix = if (hasPostalTranshe && comm != null) {
            // compareTo treats zero at any scale, such as 0.00, as zero, so that value takes
            // zeroCommission instead of the formatted amount.
            if (comm.compareTo(BigDecimal.ZERO) == 0) {
                this.source.zeroCommission
            } else {
                this.source.commissionFormat.formatTemplate(
                    comm.formatAmount(data.commissionCurrency),
                )
            }
        } else ""

        val formatStr = if (data.isAmountFromSource) {
            this.source.sourceAmountFormat
        } else {
            this.source.targetAmountFormat
        }
        val mainMsg = formatStr.formatTemplate(
            receivedAmount.formatAmount(receivingAccount.account.currency),
            converter.describeRate(rate, this.source),
        )
        return ValidationResult.Valid(
            buildString {
                // appendLine always ends the main line with a newline, even when the suffix is
                // empty.
                appendLine(mainMsg)
                append(commissionSuffix)
            },
        )
    }
}

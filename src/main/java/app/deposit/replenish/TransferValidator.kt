/*
 * Validates a deposit replenishment. checkAccounts rejects a transfer whose source and target
 * accounts are equal. evaluateTransfer turns the entered amount, limit, balance and commission
 * into an AmountValidation with display text. The only state is source, which is cast to
 * StringResources whenever a message template is needed, so the two methods can be called in any
 * order.
 */
package app.deposit.replenish

import app.common.text.StringBuilderHelper
import app.config.ModuleMarker
import app.config.StringResources
import app.core.currency.CurrencyFormatter
import app.deposit.replenish.model.AccountCheckResult
import app.deposit.replenish.model.AccountPair
import app.deposit.replenish.model.TransferData
import app.ui.util.ViewUtils
import java.math.BigDecimal

class TransferValidator(
    val source: ModuleMarker
) {
    /**
     * When both accounts are equal, the duplicate is reported on the side the user just picked, as
     * chosen by isToSelected.
     */
    fun checkAccounts(data: AccountPair): AccountCheckResult {
        return if (data.from == data.to) {
            if (data.isToSelected) AccountCheckResult.ACCOUNT_DUPLICATE_TO
            else AccountCheckResult.ACCOUNT_DUPLICATE_FROM
        } else AccountCheckResult.VALID
    }

    fun evaluateTransfer(data: TransferData): AmountValidation {
        val fromAcc = data.finance
        // Built once from the source account's currency and appended after formatted amounts in
        // the branches below.
        val currencyString = StringBuilderHelper.appendToBuilder(
            fromAcc?.currency,
            StringBuilderHelper.newStringBuilder(" "),
            "StringBuilder().apply(builderAction).toString()"
        )

        // Branches are tried top to bottom and the first match wins. For example, an amount that
        // alone exceeds the balance yields AmountTooBig before the commission check is reached.
        // Any branch that builds a message needs source to implement StringResources, or the cast
        // throws.
        return when {
            // With no limit loaded yet, nothing else is judged.
            data.maxAmount == null -> AmountValidation.Pending
            data.isMaximal -> AmountValidation.AmountNotEntered((source as StringResources).amountNotEnteredMessage)
            // An amount below maxAmount yields AmountTooSmall, with maxAmount formatted into the
            // message.
            data.amount < data.maxAmount -> {
                AmountValidation.AmountTooSmall(
                    ViewUtils.formatTemplate(
                        (source as StringResources).minAmountTemplate,
                        arrayOf(ViewUtils.formatAmountWithCurrency(data.maxAmount, fromAcc?.currency))
                    )
                )
            }
            data.amount > fromAcc?.balance -> {
                AmountValidation.AmountTooBig(
                    ViewUtils.formatTemplate(
                        (source as StringResources).balanceExceededTemplate,
                        arrayOf(ViewUtils.formatAmountWithCurrency(fromAcc?.balance ?: BigDecimal.ZERO, fromAcc?.currency))
                    )
                )
            }
            // Example: amount 100, commission 5, balance 102 passes the previous check, since 100
            // ≤ 102, but fails here. The message shows the commission with its currency and the
            // shortfall 100 + 5 − 102 = 3.
            data.amount + data.commission > fromAcc?.balance -> {
                val commissionBuilder = StringBuilder()
                StringBuilderHelper.appendToBuilder(data.commission, commissionBuilder, " ")
                AmountValidation.AmountWithCommissionTooBig(
                    ViewUtils.formatTemplate(
                        (source as StringResources).commissionBalanceExceededTemplate,
                        arrayOf(
                            StringBuilderHelper.appendToBuilder(
                                data.commissionCurrency,
                                commissionBuilder,
                                "StringBuilder().apply(builderAction).toString()"
                            ),
                            ViewUtils.formatAmount(data.amount + data.commission - (fromAcc?.balance ?: BigDecimal.ZERO)) + currencyString
                        )
                    )
                )
            }
            // A server-side error message takes priority over every commission outcome below.
            data.errorMessage != null -> {
                AmountValidation.OverLimit(message = data.errorMessage)
            }
            // The commission has not been applied yet, so there is no text to show.
            !data.isCommissionApplied -> {
                AmountValidation.ValidBeforeCommission(message = "")
            }
            // compareTo is used instead of equals so that a zero with any scale, such as 0.00,
            // counts as no commission.
            data.commission.compareTo(BigDecimal.ZERO) == 0 -> {
                AmountValidation.Valid(
                    amount =
                    ViewUtils.formatAmount(data.amount) + currencyString,
                    message = (source as StringResources).noCommissionMessage
                )
            }
            // The shown total includes the commission: amount 100 and commission 5 display as 105
            // with the currency.
            data.commission.compareTo(BigDecimal.ZERO) != 0 -> {
                AmountValidation.Valid(
                    amount = ViewUtils.formatAmount(data.amount + data.commission) + currencyString,
                    message = StringBuilderHelper.newStringBuilder(
                        ViewUtils.formatTemplate(
                            (source as StringResources).commissionTemplate,
                            arrayOf(ViewUtils.formatAmount(data.commission))
                        )
                    ).append(
                        StringBuilderHelper.newStringBuilder(" ")
                            .append(CurrencyFormatter.formatCurrency(data.commissionCurrency))
                            .toString()
                    ).toString()
                )
            }
            else -> AmountValidation.Idle
        }
    }
}

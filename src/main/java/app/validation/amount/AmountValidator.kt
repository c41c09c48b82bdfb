package app.validation.amount

import app.config.ModuleMarker
import app.config.StringResources
import app.ui.util.formatAmount
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.ValidatedAmount
import java.math.BigDecimal

/**
 * What the amount of a transfer between two accounts is checked with: the source and target
 * account, the limit's error when the amount is above it, the amount, whether the limit is shown
 * for an empty amount, and the bank's fee in [currencyCode].
 */
data class AmountInput(
    val source: FinanceModel?,
    val destination: FinanceModel?,
    val limitError: String?,
    val amount: BigDecimal,
    val showLimit: Boolean,
    val commission: BigDecimal,
    val currencyCode: String?
)

/** Checks a transfer's amount against the limit and the source account's balance, fee included. */
class AmountValidator(private val source: ModuleMarker) {

    fun validate(input: AmountInput): ValidatedAmount {
        val strings = source as StringResources
        val balance = input.source?.calculateFullAmount()
        return when {
            input.amount.signum() <= 0 -> if (input.showLimit && input.limitError != null) ValidatedAmount.Prompt(input.limitError) else ValidatedAmount.Cleared
            input.limitError != null -> ValidatedAmount.Error(input.limitError)
            balance != null && input.source != null && input.amount + input.commission > balance ->
                ValidatedAmount.Error(String.format(strings.commissionBalanceExceededTemplate, formatAmount(balance, input.source.currency)))
            input.commission.signum() > 0 ->
                ValidatedAmount.HintVisible(String.format(strings.commissionTemplate, formatAmount(input.commission, input.currencyCode)))
            else -> ValidatedAmount.Hint(null)
        }
    }
}

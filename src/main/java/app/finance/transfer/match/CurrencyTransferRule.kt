/*
 * Decides whether some finance entry can serve as a transfer source in the locale currency: an
 * action must be linked to it by account code or product id and offer ACCOUNT_TRANSFER_SRC. Its
 * balance must also be above zero, and its currency code must equal that of AppConstants.locale.
 */
package app.finance.transfer.match

import app.config.AppConstants
import java.math.BigDecimal
import java.util.Currency
import ru.teltarel.mbdg.android.datasource.models.ActionModel
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel
import ru.teltarel.mbdg.android.datasource.models.OperationId

/**
 * Проверяет наличие счёта-источника перевода с положительным остатком в валюте локали
 */
class CurrencyTransferRule : FinanceRule {

    override fun matches(finances: List<FinanceNewModel>, actions: List<ActionModel>): Boolean {
        return matchesCurrencyTransfer(finances, actions)
    }

    override fun matchesCurrencyTransfer(finances: List<FinanceNewModel>, actions: List<ActionModel>): Boolean {
        // The locale currency code is looked up again for each entry that passes the first two
        // checks, and empty finances or actions give false.
        return finances.any { finance ->
            actions.any { action ->
                (action.id == finance.accountCode || action.id == finance.productId) &&
                        action.operations.any { operation -> operation.id == OperationId.ACCOUNT_TRANSFER_SRC }
            } && finance.balance > BigDecimal.ZERO && finance.currency == Currency.getInstance(AppConstants.locale).currencyCode
        }
    }
}

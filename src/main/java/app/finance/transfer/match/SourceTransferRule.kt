/*
 * Reports whether some finance entry can start an outgoing transfer in the locale currency: an
 * action linked by account code or product id must offer ACCOUNT_TRANSFER_SRC, the balance must be
 * above zero, and the currency code must equal that of AppConstants.locale. Empty lists give
 * false.
 */
package app.finance.transfer.match

import app.config.AppConstants
import java.math.BigDecimal
import java.util.Currency
import ru.teltarel.mbdg.android.datasource.models.ActionModel
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel
import ru.teltarel.mbdg.android.datasource.models.OperationId

/**
 * Исходящий перевод
 */
class SourceTransferRule : OrganizationsInteractor {
    fun matchesSourceTransfer(finances: List<FinanceNewModel>, actions: List<ActionModel>): Boolean =
        finances.any { finance ->
            actions.any { action ->
                (action.id == finance.accountCode || action.id == finance.productId) &&
                        action.operations.any { operation -> operation.id == OperationId.ACCOUNT_TRANSFER_SRC }
            } && finance.balance > BigDecimal.ZERO && finance.currency == Currency.getInstance(AppConstants.locale).currencyCode
        }
}

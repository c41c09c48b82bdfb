/*
 * Projects savings and credits into the same FinanceNewModel shape, with account code, product id,
 * balance, currency and name.
 */
package app.finance.mapper

import app.finance.model.Credit
import app.finance.model.Saving
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

class FinanceNewModelMapper {

    /**
     * For a saving, the balance is its amount field, taken as is.
     */
    fun toSavingModel(saving: Saving) = FinanceNewModel(
        accountCode = saving.accountCode,
        productId = saving.productId,
        balance = saving.amount,
        currency = saving.currency,
        name = saving.name
    )

    /**
     * balance takes the full amount, derived from the own amount when none was stored.
     */
    fun toCreditModel(credit: Credit) = FinanceNewModel(
        accountCode = credit.accountCode,
        productId = credit.productId,
        balance = credit.getFullAmount(),
        currency = credit.currency,
        name = credit.name
    )
}

package app.finance.mapper

import app.finance.model.Credit
import app.finance.model.Saving
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

class FinanceNewModelMapper {

    fun toSavingModel(saving: Saving) = FinanceNewModel(
        code = saving.accountCode,
        productId = saving.productId,
        balance = saving.amount,
        currency = saving.currency,
        name = saving.name
    )

    /**
     * balance takes fullAmount, which is null when the stored text was missing or not a number.
     */
    fun toCreditModel(credit: Credit) = FinanceNewModel(
        code = credit.accountCode,
        productId = credit.productId,
        balance = credit.fullAmount,
        currency = credit.currency,
        name = credit.name
    )
}

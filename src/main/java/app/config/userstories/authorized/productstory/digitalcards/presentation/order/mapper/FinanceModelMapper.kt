package app.config.userstories.authorized.productstory.digitalcards.presentation.order.mapper

import app.config.userstories.authorized.productstory.digitalcards.domain.model.AccountItem
import java.math.BigDecimal
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import ru.teltarel.mbdg.android.datasource.models.FinanceType

/** The accounts a card can be issued to, as the app's current accounts. */
object FinanceModelMapper {
    fun map(accounts: List<AccountItem>): List<FinanceModel> = accounts.map {
        val amount = it.amount ?: BigDecimal.ZERO
        FinanceModel(
            BigDecimal.ZERO, amount, BigDecimal.ZERO, amount, null, null, null, it.currency, BigDecimal.ZERO, it.balance,
            it.number, null, null, null, false, null, null, null, null, null, FinanceState.ACTIVE, FinanceType.CURRENT
        )
    }
}

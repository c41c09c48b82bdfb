package app.finance.mapper

import app.realm.H
import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinanceDto
import ru.teltarel.mbdg.android.new_pojos.BalanceDb
import ru.teltarel.mbdg.android.new_pojos.CreditDb
import ru.teltarel.mbdg.android.new_pojos.FinanceDb
import ru.teltarel.mbdg.android.new_pojos.SavingsDb

class FinanceMapper(
    private val balanceMapper: BalanceMapper,
    private val savingsMapper: SavingsMapper,
    private val creditMapper: CreditMapper,
) {

    /**
     * A null dto, or a null list inside it, still yields a fresh H with nothing added rather than
     * a null field.
     */
    fun toDb(dto: FinanceDto?) = FinanceDb().apply {
        balances = H<BalanceDb>().apply {
            dto?.balance?.forEach { add(balanceMapper.toDb(it)) }
        }
        savings = H<SavingsDb>().apply {
            dto?.savings?.forEach { add(savingsMapper.toSavingsDb(it)) }
        }
        credits = H<CreditDb>().apply {
            dto?.credits?.forEach { add(creditMapper.toDb(it)) }
        }
    }
}

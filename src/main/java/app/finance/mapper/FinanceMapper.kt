package app.finance.mapper

import io.realm.RealmList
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
     * A null dto, or a null list inside it, still yields a fresh RealmList with nothing added rather than
     * a null field.
     */
    fun toDb(dto: FinanceDto?) = FinanceDb().apply {
        setBalances(RealmList<BalanceDb>().apply {
            dto?.balance?.forEach { add(balanceMapper.toDb(it)) }
        })
        setSavings(RealmList<SavingsDb>().apply {
            dto?.savings?.forEach { add(savingsMapper.toSavingsDb(it)) }
        })
        setCredits(RealmList<CreditDb>().apply {
            dto?.credits?.forEach { add(creditMapper.toDb(it)) }
        })
    }
}

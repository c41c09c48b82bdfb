package app.config.filter.finance

import app.finance.repository.FinanceRepository
import app.finance.selectaccount.SelectAccountInteractor
import ru.teltarel.mbdg.android.datasource.models.FinanceModel

/** The user's stored accounts that the bank's actions name, and a transfer's default pair among them. */
class FinancesFilter(
    private val repository: FinanceRepository,
    private val mapper: SelectAccountInteractor
) {

    /** The accounts whose account code or product id is among [ids], in the store's order. */
    fun getFinancesByIds(ids: List<String>): List<FinanceModel> = repository.getSavings()
        .filter { it.accountCode in ids || it.productId in ids }
        .map(mapper::toFinance)

    fun getFinances(ids: List<String>): List<FinanceModel> = getFinancesByIds(ids)

    /**
     * The source: [defaultFrom] or the first source. The target: [defaultTo], or the first target
     * other than the source in the source's currency, or the first target.
     */
    fun filterFinances(
        sources: List<FinanceModel>,
        targets: List<FinanceModel>,
        defaultFrom: String?,
        defaultTo: String?
    ): Pair<FinanceModel?, FinanceModel?> {
        val source = sources.firstOrNull { it.accountCode == defaultFrom } ?: sources.firstOrNull()
        val target = targets.firstOrNull { it.accountCode == defaultTo }
            ?: targets.firstOrNull { it.accountCode != source?.accountCode && it.currency == source?.currency }
            ?: targets.firstOrNull()
        return source to target
    }
}

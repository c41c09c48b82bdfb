package app.productinfo.savinginfo.domain

import app.credit.mapping.SavingItemMapper
import app.finance.repository.FinanceRepository
import app.ui.operation.requisites.maps.SavingInfo
import app.ui.operation.requisites.maps.SavingRepository

/** A stored savings account's page: its name as the title and its row. */
class SavingInteractor(
    private val repository: FinanceRepository,
    private val mapper: SavingItemMapper
) : SavingRepository {

    override fun getSaving(accountCode: String) = repository.getSaving(accountCode)?.let {
        SavingInfo(it.name, listOf(mapper.toSavingListItem(it)))
    }
}

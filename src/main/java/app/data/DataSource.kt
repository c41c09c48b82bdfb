package app.data

import app.data.filter.CardRepository
import app.finance.repository.FinanceRepository

/** The stored cards and accounts, as the travel program's view model looks its cards up. */
interface DataSource {
    fun cardStore(): CardRepository
    fun accountStore(): FinanceRepository
}

package app.client.di

import app.data.filter.CardRepository
import app.finance.repository.FinanceRepository

/**
 * What the product screens' binders take from the DI root: the stored products and the
 * services around them.
 */
interface FinanceDependencies {
    fun financeRepository(): FinanceRepository

    fun accountRepository(): FinanceRepository = financeRepository()

    fun provideRepository(): FinanceRepository = financeRepository()

    fun financeFilter(): FinanceRepository = financeRepository()

    fun cardFilter(): CardRepository

    fun accounts(): FinanceRepository = financeRepository()

    fun cards(): CardRepository = cardFilter()
}

/** [FinanceDependencies] on the app's DI root. */
class FinanceDependenciesImpl(private val component: AppComponent) : FinanceDependencies {
    override fun financeRepository() = component.financeRepository

    override fun cardFilter() = component.cardRepository
}

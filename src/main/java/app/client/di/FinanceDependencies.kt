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

    /** The user's own name, as the phone book names the user's own contact (the contact stats' owner where none is given). */
    val fullName: String
}

/** [FinanceDependencies] on the app's DI root. */
class FinanceDependenciesImpl(private val component: AppComponent) : FinanceDependencies {
    override fun financeRepository() = component.financeRepository

    override fun cardFilter() = component.cardRepository

    override val fullName: String get() = component.stringResources.ownNumberTitle
}

package app.client.di

import app.finance.repository.FinanceRepository

/** The user's stored products, as the screens' binders ask for them. */
interface FinanceDependencies {
    fun provideRepository(): FinanceRepository
}

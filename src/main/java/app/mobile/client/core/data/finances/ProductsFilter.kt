package app.mobile.client.core.data.finances

/** The products list's source of the user's products, under the name the list's wiring gives it. */
typealias ProductsFilter = bank.mobile.client.android.repository.FinancesRepository

package app.loyalty.cashback.data

import app.loyalty.categories.CategoriesInteractor
import app.store.FinanceStore

/** The stored cashback and travel programs, as models; null while the store holds none. */
class LoyaltyDataSource(private val store: FinanceStore, private val mapper: CategoriesInteractor) {

    fun cashbackModel() = store.getLoyalty("CASHBACK")?.let(mapper::toLoyaltyModel)

    fun travelModel() = store.getLoyalty("TRAVEL")?.let(mapper::toLoyaltyModel)
}

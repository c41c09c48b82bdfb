package app.mobile.client.core.di

import app.mobile.client.core.data.finances.ProductsFilter
import app.realm.RealmProvider

/** The stored data's pieces that screens take from the DI root. */
class DataComponent(private val realmProvider: RealmProvider) {

    fun productsFilter() = ProductsFilter(realmProvider)
}

package app.mobile.client.core.di

import app.mobile.client.core.data.finances.ProductsFilter
import app.navigation.NavigationRouter

/** The stored data's pieces that screens take from the DI root. */
class DataComponent(private val realmProvider: NavigationRouter) {

    fun productsFilter() = ProductsFilter(realmProvider)
}

package app.product.interactor

/** The stored products an account's page shows (ProductRepositoryImpl). */
interface ProductRepository {
    fun findAccount(productId: String): app.finance.model.Credit?

    fun findSaving(productId: String): app.finance.model.Saving?

    fun getProductsForAccount(accountCode: String): List<app.finance.products.ui.items.CreditCheck>
}

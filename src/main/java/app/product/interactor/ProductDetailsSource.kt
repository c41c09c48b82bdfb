package app.product.interactor

/** The account a product is repaid from (ProductDetailsSourceImpl). */
interface ProductDetailsSource {
    fun getProductDetails(accountCode: String): app.finance.products.ui.model.LinkItem?
}

package app.product.interactor

/** An account's page: its title and rows (ProductInfoFactory). */
interface ProductInfoProvider {
    fun createProductInfo(accountCode: String): app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.productinfo.presentation.model.ProductInfo
}

package app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.productinfo.presentation.model

/** An account's page: its title and the account's rows with the products tied to it. */
data class ProductInfo(val title: String?, val details: List<Any>)

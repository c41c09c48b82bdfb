package app.bank.mobile.android.userstories.authorized.mainstory.models

/** The product page's rows under the names its interactors give them. */
typealias LinkDetails = app.finance.products.ui.items.LinkDetails
typealias CreditCheck = app.finance.products.ui.items.CreditCheck
typealias LinkItem = app.finance.products.ui.model.LinkItem

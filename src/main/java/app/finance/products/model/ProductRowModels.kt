package app.finance.products.model

/** The product row models under the names the list binders give them. */
typealias LinkDetails = app.finance.products.ui.items.LinkDetails
typealias CreditCheck = app.finance.products.ui.items.CreditCheck
typealias ActionItem = app.finance.products.ui.items.ActionItem

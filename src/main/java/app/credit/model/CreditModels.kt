package app.credit.model

/** The product row models under the names the credit and saving mappers give them. */
typealias LinkDetails = app.finance.products.ui.items.LinkDetails
typealias TextItem = app.finance.products.ui.items.TextItem
typealias CreditLevel = app.finance.products.ui.items.CreditLevel
typealias ItemStyle = app.finance.products.ui.items.ItemStyle

package app.mobile.client.core.features.authorized.finances.items

/** The rows of the products list under the names its callbacks give them. */
typealias LinkDetails = app.finance.products.ui.items.LinkDetails
typealias CreditCheck = app.finance.products.ui.items.CreditCheck
typealias ActionItem = app.finance.products.ui.items.ActionItem

/** A savings account row; the list shows the savings under the cards' callback. */
typealias CardItem = app.finance.products.ui.items.ActionItem

package bank.mobile.client.android.userstories.authorized.products.model

/** The rows of the products list under the names its screen gives them. */
typealias LinkDetails = app.finance.products.ui.items.LinkDetails
typealias CreditCheck = app.finance.products.ui.items.CreditCheck
typealias ActionItem = app.finance.products.ui.items.ActionItem

/** A savings account row, as [app.credit.mapping.SavingItemMapper.toSavingListItem] makes it. */
typealias SavingListItem = app.finance.products.ui.items.ActionItem

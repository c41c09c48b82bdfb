package app.finance.products.ui.savings

/** A savings account row, as [app.credit.mapping.SavingItemMapper] makes it. */
typealias SavingItem = app.finance.products.ui.items.ActionItem

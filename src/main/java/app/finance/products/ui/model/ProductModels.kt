package app.finance.products.ui.model

import app.finance.products.ui.items.ActionItem
import app.ui.credit.palette.CreditColorHolder
import java.math.BigDecimal

/** The account a credit is repaid from, as its page shows it under the credit. */
data class LinkItem(
    val id: String?,
    val resId: String,
    val balance: BigDecimal,
    val currency: String,
    val description: String,
    val colorHolder: CreditColorHolder
)

/** A savings account row, as [app.credit.mapping.SavingItemMapper] makes it. */
typealias SavingsItem = ActionItem

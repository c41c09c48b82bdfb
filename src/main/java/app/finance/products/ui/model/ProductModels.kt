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

/** A repayment the bank priced: the loan, the account it is paid from, the sum and the date it ends the loan. */
data class RepaymentActionArgs(
    val userId: String,
    val accountId: String?,
    val amount: java.math.BigDecimal,
    val endDate: String?,
    val options: List<String>
)

/** A partial repayment as the bank split it: principal, interest, fee and penalty, due on a date. */
data class RepaymentDetailsArgs(
    val userId: String,
    val accountId: String?,
    val account: String?,
    val principal: java.math.BigDecimal?,
    val interest: java.math.BigDecimal?,
    val fee: java.math.BigDecimal?,
    val penalty: java.math.BigDecimal?,
    val dueDate: String?,
    val amount: java.math.BigDecimal,
    val options: List<String>
)

typealias ViewStatus = app.mobile.core.android.userstories.authorized.mainstory.pelderix.model.ViewStatus

package app.pelderix.viewmodel.args

import app.finance.model.Credit
import java.math.BigDecimal

typealias RepaymentConfirmationType = app.finance.products.ui.pelderix.model.ConfirmationKind

typealias RepaymentErrorType = app.mobile.core.android.userstories.authorized.mainstory.pelderix.model.ErrorKind

/** A full or partial repayment the bank priced: the sum to pay, of which the interest. */
data class RepaymentActionArgs(
    val accountNumber: String?,
    val productId: String,
    val amount: BigDecimal,
    val interestAmount: BigDecimal?,
    val product: Credit?
)

/** The details of a partial repayment as the bank computed them. */
data class RepaymentDetailsArgs(
    val accountNumber: String?,
    val productId: String,
    val repaymentDate: String?,
    val amount: BigDecimal,
    val defaultAmount: BigDecimal?,
    val rate: BigDecimal?,
    val loanDate: String?,
    val startDate: String?,
    val overduePeriodsAmount: BigDecimal,
    val product: Credit?
)

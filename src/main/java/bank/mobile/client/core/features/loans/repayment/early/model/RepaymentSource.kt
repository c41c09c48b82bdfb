package bank.mobile.client.core.features.loans.repayment.early.model

import java.math.BigDecimal

/** The account an early repayment is paid from, with what it holds. */
data class RepaymentSource(
    val accountId: String,
    val name: String,
    val balance: BigDecimal,
    val currency: String
)

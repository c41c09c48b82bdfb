/*
 * Domain model of a credit product holding limits, debt, contract and account data, an optional
 * next scheduled payment, past-due details and linked cards. fullAmount is private and read
 * through getFullAmount, which computes a value when none is stored. financeType and productCode
 * only return type and productId.
 */
package app.finance.model

import java.math.BigDecimal
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import ru.teltarel.mbdg.android.datasource.models.FinanceType

data class Credit(
    val availableCreditLimit: BigDecimal,
    val availableOwnAmount: BigDecimal,
    val debtCurrentAmount: BigDecimal,
    private val fullAmount: BigDecimal?,
    val branch: String?,
    val contractStartDate: String,
    val contractEndDate: String?,
    val accountCode: String?,
    val productId: String,
    val creditAccountCode: String?,
    val repaymentAccountId: String?,
    val name: String,
    val currency: String,
    val schedulePayment: SchedulePayment?,
    val pastDuePrincipalAmount: BigDecimal?,
    val pastDuePaymentDate: String?,
    val accruedInterestAmount: BigDecimal,
    val paymentFrequency: Int?,
    val state: FinanceState,
    val type: FinanceType,
    val cards: List<Card>
) {
    val financeType: FinanceType get() = type

    /** The bank's code of the credit's product. */
    val productCode: String get() = productId

    // Without a stored full amount it is derived from the own amount and the credit type
    fun getFullAmount() = fullAmount ?: when (type) {
        // With own 1000 and debt 300, an overdraft yields 700; any other type with own 1000 and
        // limit 500 yields 1500.
        FinanceType.ACCOUNT_OVERDRAFT -> availableOwnAmount - debtCurrentAmount
        else -> availableOwnAmount + availableCreditLimit
    }
}

package app.bank.mobile.android.userstories.authorized.shared.finance.domain

import app.finance.repository.FinanceRepository
import app.actions.filter.ActionsFilter
import java.math.BigDecimal
import ru.teltarel.mbdg.android.datasource.models.OperationId

/** The user's stored products as the product actions weigh them (FinanceActionSourceImpl). */
interface FinanceActionSource

/** A product as the source of a transfer: its codes, its currency and the money on it. */
class FinanceSource(val accountCode: String?, val productId: String, private val currency: String, private val balance: BigDecimal) {
    fun getCurrency() = currency
    fun getBalance() = balance
}

/** Finds the stored products, and those the bank allows an operation from, as [FinanceSource]s. */
class FinanceActionSourceImpl(
    private val finances: FinanceRepository,
    private val actions: ActionsFilter
) : FinanceActionSource {

    /** The account or credit [accountCode], or null when none is stored. */
    fun fetchFinance(accountCode: String): FinanceSource? =
        finances.findSaving(accountCode)?.let { FinanceSource(it.accountCode, it.productId, it.currency, it.amount) }
            ?: finances.findCredit(accountCode)?.let { FinanceSource(it.accountCode, it.productId, it.currency, it.availableCreditLimit) }

    /** The stored products that the bank allows [operationId] on. */
    fun fetchOperations(operationId: OperationId): List<FinanceSource> =
        actions.getActionsByOperation(operationId).mapNotNull { fetchFinance(it.id) }
}

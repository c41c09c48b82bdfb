package app.finance.selectaccount

import app.finance.model.Saving
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import java.math.BigDecimal

/** The stored accounts as the account selection shows them. */
class SelectAccountInteractor {

    fun toFinance(saving: Saving) = FinanceModel(
        availableCreditAmount = BigDecimal.ZERO,
        availableOwnAmount = saving.amount,
        availableSavingsAmount = BigDecimal.ZERO,
        fullAmount = saving.amount,
        branch = saving.branch,
        contractStartDate = saving.contractStartDate,
        contractEndDate = saving.contractEndDate,
        currency = saving.currency,
        debtCurrentAmount = BigDecimal.ZERO,
        name = saving.name,
        accountCode = saving.accountCode,
        oldAccountCode = saving.productId,
        creditAccountCode = null,
        repaymentAccountCode = null,
        pastDuePaymentFlag = false,
        pastDuePaymentDate = null,
        pastDuePrincipalAmount = null,
        paymentFrequencyType = null,
        schedulePaymentAmount = null,
        schedulePaymentDate = null,
        state = saving.state,
        type = saving.type
    )
}

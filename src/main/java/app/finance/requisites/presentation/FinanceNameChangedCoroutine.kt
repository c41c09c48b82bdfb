/*
 * Renames a finance product by looking the id up first as a saving, then as a credit, sending the
 * request that fits its kind, and then setting the Completed state.
 */
package app.finance.requisites.presentation

import app.tortelin.view.RenameState
import ru.teltarel.mbdg.android.datasource.models.FinanceType

internal suspend fun RequisitesPresenter.financeNameChanged(financeId: String, newName: String) {
    val saving = financesFilter.findSaving(financeId)
    val credit = financesFilter.findCredit(financeId)

    // A saving is renamed by its account code; otherwise the credit's type picks the request
    if (saving != null) {
        updateRequisites(saving.accountCode, newName)
    } else {
        if (credit == null) {
            // Neither lookup matched the id, so the throw skips setting Completed.
            throw IllegalStateException("Finance not found")
        }
        when (credit.type) {
            FinanceType.CREDIT_DOM, FinanceType.MORTGAGE -> {
                submitRequisites(credit.productId, newName)
            }

            FinanceType.CARLOAN, FinanceType.CREDIT_RFB -> {
                createRequisites(credit.productId, newName)
            }

            else -> credit.accountCode?.let { updateRequisites(it, newName) }
        }
    }

    // Also reached when a credit of another type has no account code: nothing is sent, yet
    // Completed is still set.
    setState(RenameState.Completed)
}

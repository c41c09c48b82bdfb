/*
 * Finds the saving for an account code in the repository and maps it to a list item.
 */
package app.finance.deposit.actions

import app.credit.mapping.SavingItemMapper
import app.finance.products.ui.items.ActionItem
import app.finance.model.Saving
import app.finance.repository.FinanceRepository

class ActionForAccountImpl(
    private val filter: FinanceRepository,
    private val mapper: SavingItemMapper,
) : ActionsSource {
    fun findAction(accountCode: String): ActionItem? {
        val deposit: Saving? = filter.findByAccountCode(accountCode)
        // Returns null when no saving matches, without calling the mapper.
        return deposit?.let { mapper.toSavingListItem(it) }
    }
}

/*
 * Holds an optional header text together with the list of saving items.
 */
package finance.saving.model

import app.finance.products.ui.savings.SavingItem

data class FinanceSavingViewModel(
    val header: CharSequence?,
    val savings: List<SavingItem>
)
